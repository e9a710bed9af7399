/*
 * Builds one ViewPager page per ThoughtsData entry: instantiateItem inflates pager_item, fills its
 * text view with that entry's thought, adds it to the container and returns the view itself as the
 * page's key, and destroyItem removes that view again.
 */
package day.inc.all.attitude.status;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

	LayoutInflater mLayoutInflater;
	ArrayList<ThoughtsData> arr_t;

	public CustomPagerAdapter(Context context, ArrayList<ThoughtsData> arr_t) {
		this.arr_t = arr_t;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arr_t.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
		TextView txt = (TextView) itemView.findViewById(R.id.txtThought);
		txt.setText(arr_t.get(position).getThoughts());
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
