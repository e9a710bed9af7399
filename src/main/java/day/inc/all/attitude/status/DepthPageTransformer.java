/*
 * Page transform that shrinks pages moving to the left, never below half size, around a centred
 * pivot, and shifts each page sideways by an amount tied to its position.
 */
package day.inc.all.attitude.status;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DepthPageTransformer extends BaseTransformer {


    @Override
    protected void onTransform(View view, float position) {
        final float height = view.getHeight();
        final float width  = view.getWidth();
        // At position -0.4 the scale is 0.6, at -0.8 it would be 0.2 but is held at 0.5, and any
        // positive position keeps 1.
        final float scale  = Math.max(position <= 0 ? Math.abs(1f + position) : 1f, 0.5f);

        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        view.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }
}
