// Stand-in for androidx.percentlayout (androidx.percentlayout:percentlayout; not served by the registry
// here): only the members the in-tree callers use, written from them.
package androidx.percentlayout.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Applies children's percent sizes and margins: before the layout measures, each child whose layout
 * params carry a PercentLayoutInfo gets its width, height and margins set to the given fractions of the
 * layout's own size, and once the layout has measured them it gets its own values back.
 */
public class PercentLayoutHelper {
    private final ViewGroup mHost;

    public PercentLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    /** Layout params that carry percent values. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** Sets the children's percent sizes and margins from the size the layout is measured with. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        for (int i = 0; i < mHost.getChildCount(); i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.fillLayoutParams(params, width, height);
                }
            }
        }
    }

    /** Gives the children back the sizes and margins they had before adjustChildren. */
    public void restoreOriginalParams() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.restoreLayoutParams(params);
                }
            }
        }
    }

    /**
     * A child's percent values, as fractions of the layout's size (0.5f for half); a negative value
     * leaves that size or margin as the child's own.
     */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;

        private final ViewGroup.MarginLayoutParams mPreserved = new ViewGroup.MarginLayoutParams(0, 0);
        private boolean mSaved;

        void fillLayoutParams(ViewGroup.LayoutParams params, int width, int height) {
            if (!mSaved) {
                mPreserved.width = params.width;
                mPreserved.height = params.height;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                    mPreserved.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                }
                mSaved = true;
            }
            if (widthPercent >= 0) {
                params.width = Math.round(width * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(height * heightPercent);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                if (leftMarginPercent >= 0) {
                    m.leftMargin = Math.round(width * leftMarginPercent);
                }
                if (topMarginPercent >= 0) {
                    m.topMargin = Math.round(height * topMarginPercent);
                }
                if (rightMarginPercent >= 0) {
                    m.rightMargin = Math.round(width * rightMarginPercent);
                }
                if (bottomMarginPercent >= 0) {
                    m.bottomMargin = Math.round(height * bottomMarginPercent);
                }
            }
        }

        void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (!mSaved) {
                return;
            }
            params.width = mPreserved.width;
            params.height = mPreserved.height;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(mPreserved.leftMargin, mPreserved.topMargin,
                        mPreserved.rightMargin, mPreserved.bottomMargin);
            }
            mSaved = false;
        }
    }
}
