// Small working replacement for the cover flow container com.martinappl FeatureCoverFlow, which is
// not served: a horizontal strip built on android.widget.Gallery, which scrolls on a fling or tap,
// centres the selected cover and reports it to its OnItemSelectedListener. Covers are shown flat:
// the 3D rotation and the reflection, which the caller switches off, are not drawn.
package com.martinappl.components.ui.containers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class FeatureCoverFlow extends Gallery {
    private int coverWidth = LayoutParams.WRAP_CONTENT;
    private int coverHeight = LayoutParams.WRAP_CONTENT;

    public FeatureCoverFlow(Context context) {
        super(context);
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    /** Space between two covers as a fraction of the cover width. */
    public void setSpacing(float spacing) {
        setSpacing((int) (spacing * coverWidth));
    }

    /** Rotation of the side covers; only a flat strip (0) is drawn. */
    public void setMaxRotationAngle(float angle) {
    }

    /** Where the rotation starts; without rotation it changes nothing. */
    public void setRotationTreshold(float treshold) {
    }

    /** Curvature of the rotated strip; without rotation it changes nothing. */
    public void setRadius(float radius) {
    }

    /** Opacity of the mirror image below each cover; only none (0) is drawn. */
    public void setReflectionOpacity(int opacity) {
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    /** The position of the centred cover. */
    public int getCurrentPosition() {
        return getSelectedItemPosition();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new Gallery.LayoutParams(coverWidth, coverHeight);
    }
}
