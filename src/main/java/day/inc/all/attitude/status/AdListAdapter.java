/*
 * Binds a list of advertised apps to adview_listitem_exit rows, each showing an icon, the app name
 * and a star image picked at random on every bind. Rows are recycled through a ViewHolder kept as
 * the view's tag, so the child views are looked up only when a row is first inflated.
 */
package day.inc.all.attitude.status;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class AdListAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	ArrayList<AdListData> arr_data;

	int rt_img[] = { R.drawable.ad_star1, R.drawable.ad_star2,
			R.drawable.ad_star3 };
	int min = 0;
	int max = rt_img.length - 1;

	public AdListAdapter(StartActivity startActivity,
			ArrayList<AdListData> arrAdListData) {
		arr_data = arrAdListData;
		this.activity = startActivity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arr_data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AdListData entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adview_listitem_exit, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.appname);
			holder.app_img = (ImageView) convertView
					.findViewById(R.id.appicon);
			holder.rate_img = (ImageView) convertView
					.findViewById(R.id.apprating);

			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		// The icon is read from the list held statically by AdListData, while the name below comes
		// from arr_data; both are indexed by the same position.
		holder.app_img
				.setImageBitmap(AdListData.getArrAdListData().get(position)
						.getBmp());

		// random star rating image
		Random r = new Random();
		// nextInt(2 - 0 + 1) + 0 yields 0, 1 or 2, always a valid index into rt_img, so the stars
		// shown can change each time the row is rebound.
		int rand = r.nextInt(max - min + 1) + min;

		holder.text.setText(arr_data.get(position).getApp_name());
		holder.rate_img.setImageResource(rt_img[rand]);

		return convertView;
	}

	public static class ViewHolder {
		public ImageView app_img, rate_img;
		public TextView text;
	}
}
