// Stand-in for the ad plugin's banner view (the ad service that delivers it is not rebuilt): a
// solid block of the given size that shows its key.
package adplugin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAdView extends TextView {

    public BannerAdView(Context context, String key, int width, int height) {
        super(context);
        setText(key);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinimumWidth(width);
        setMinimumHeight(height);
    }
}
