/*
 * Binds downloaded gift apps to raw_gift rows, each showing the app's icon with a pulsing opacity
 * animation and a randomly chosen star image. Rows are recycled through a ViewHolder kept as the
 * view's tag. The icon comes from the adapter's own arr_data list.
 */
package day.inc.all.attitude.status;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class GiftAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	ArrayList<GiftData> arr_data;
	Animation animation0;

	int rt_img[] = { R.drawable.ad_star1, R.drawable.ad_star2,
			R.drawable.ad_star3 };
	int min = 0;
	int max = rt_img.length - 1;

	public GiftAdapter(GiftActivity giftActivity,
			ArrayList<GiftData> arr_gift) {
		arr_data = arr_gift;
		this.activity = giftActivity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// endless fade in/out pulse for the icons
		animation0 = new AlphaAnimation(0.5f, 1.0f);
		animation0.setInterpolator(new AccelerateInterpolator());
		// Opacity rises from 0.5 to 1.0 over 450 ms after a 150 ms start delay, then plays
		// backwards, and this repeats without end.
		animation0.setStartOffset(150);
		animation0.setDuration(450);
		animation0.setRepeatCount(Animation.INFINITE);
		animation0.setRepeatMode(Animation.REVERSE);
	}

	@Override
	public int getCount() {
		return arr_data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the GiftData entry.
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
			convertView = inflater.inflate(R.layout.raw_gift, null);
			holder = new ViewHolder();
			holder.app_img = (ImageView) convertView
					.findViewById(R.id.appicon);
			holder.rate_img = (ImageView) convertView
					.findViewById(R.id.app_rate);

			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		holder.app_img
				.setImageBitmap(arr_data.get(position).getBmp());

		// The single Animation built in the constructor is shared by every icon and is started
		// again on each bind.
		holder.app_img.startAnimation(animation0);
		Random r = new Random();
		// With min 0 and max 2 this gives 0, 1 or 2, so rt_img is always indexed in range.
		int rand = r.nextInt(max - min + 1) + min;

		holder.rate_img.setImageResource(rt_img[rand]);

		return convertView;
	}

	public static class ViewHolder {
		public ImageView app_img, rate_img;
	}
}
