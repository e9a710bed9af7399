/*
 * Forwards every ViewPager page transform, with the page and its position unchanged, to the
 * subclass's onTransform.
 */
package day.inc.all.attitude.status;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View view, float position) {
		onTransform(view, position);
	}
}
