/*
 * Touch listener whose type selects one of five behaviours for its target: unfocusing the
 * annotation view held in ImageAnnotateActivity's W (0), posting or removing a popup host's
 * dismiss task (1), dragging the handles of a PhotoCropView (2), swallowing touches on a list
 * report while it is busy (3), and forwarding touches to a GestureDetector only while a Checkable
 * view is checked (any other). Each case casts target to the class it expects, so a mismatched
 * pairing throws ClassCastException. Only case 1, case 3 and the default can return false and let
 * the touch reach the view.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.accounts.zohoaccounts.PhotoCropView;
import com.zoho.creator.ui.form.ImageAnnotateActivity;

public final class TouchDispatcher2 implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TouchDispatcher2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                // The flags E1, D1, M1 and N1 each trigger their own method; several may run for
                // one touch, in this order, before W is handled.
                ImageAnnotateActivity imageAnnotateActivity = (ImageAnnotateActivity) this.target;
                if (imageAnnotateActivity.E1) {
                    imageAnnotateActivity.j0();
                }
                if (imageAnnotateActivity.D1) {
                    imageAnnotateActivity.l0();
                }
                if (imageAnnotateActivity.M1) {
                    imageAnnotateActivity.h0();
                }
                if (imageAnnotateActivity.N1) {
                    imageAnnotateActivity.m0();
                }
                View view2 = imageAnnotateActivity.W;
                if (view2 != null) {
                    Object tag = view2.getTag();
                    // W's tag must be a Boolean: false selects the j0 shape path, true the
                    // AnnotationTextBox path.
                    if (!((Boolean) tag).booleanValue()) {
                        com.zoho.creator.ui.form.j0 annotationShapeView = (com.zoho.creator.ui.form.j0) view2;
                        // The area is zeroed and then read back; the unfocus step runs only if the
                        // view reports 0.
                        annotationShapeView.setArea(0.0f);
                        com.zoho.creator.ui.form.j0 annotationShapeView2 = (com.zoho.creator.ui.form.j0) imageAnnotateActivity.W;
                        float area = annotationShapeView2.getArea();
                        com.zoho.creator.ui.form.j0 annotationShapeView3 = (com.zoho.creator.ui.form.j0) imageAnnotateActivity.W;
                        if (area == 0.0f) {
                            annotationShapeView3.setHasGainedFocus(false);
                            annotationShapeView3.invalidate();
                        }
                        imageAnnotateActivity.k0();
                    } else {
                        AnnotationTextBox annotationTextBox = (AnnotationTextBox) view2;
                        annotationTextBox.setArea(0.0f);
                        if (((AnnotationTextBox) imageAnnotateActivity.W).getArea() == 0.0f) {
                            ((AnnotationTextBox) imageAnnotateActivity.W).setHasGainedFocus(false);
                            ((AnnotationTextBox) imageAnnotateActivity.W).getChildAt(0).clearFocus();
                            ((AnnotationTextBox) imageAnnotateActivity.W).setBackground(null);
                            ((EditText) ((AnnotationTextBox) imageAnnotateActivity.W).getChildAt(0)).setCursorVisible(false);
                            imageAnnotateActivity.i0();
                            EditText editText = (EditText) ((AnnotationTextBox) imageAnnotateActivity.W).getChildAt(0);
                            // Removes the text box from container J when its first child is
                            // missing or holds text of length 0, e.g. an untouched empty box.
                            if (editText == null || (editText.getText() != null && ((EditText) ((AnnotationTextBox) imageAnnotateActivity.W).getChildAt(0)).length() == 0)) {
                                ViewGroup viewGroup = imageAnnotateActivity.J;
                                if (viewGroup != null) {
                                    viewGroup.removeView(imageAnnotateActivity.W);
                                }
                            }
                            imageAnnotateActivity.k0();
                        }
                    }
                }
                // Case 0 consumes every touch.
                return true;
            case 1:
                PopupHost popupHost = (PopupHost) this.target;
                PopupDismissTask popupDismissTask = popupHost.dismissTask;
                Handler handler = popupHost.handler;
                PopupWindow popupWindow = popupHost.popupWindow;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // On ACTION_DOWN (0) inside the showing popup's size, e.g. x=10, y=5 in a 200 by
                // 100 popup, the dismiss task is posted to run 250 ms later; ACTION_UP (1) removes
                // it, so a release within 250 ms keeps it from running.
                if (action == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                    handler.postDelayed(popupDismissTask, 250L);
                } else if (action == 1) {
                    handler.removeCallbacks(popupDismissTask);
                }
                // Returns false so the view still receives the touch.
                return false;
            case 2:
                PhotoCropView photoCropView = (PhotoCropView) this.target;
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                // Handle hit radius is the value PhotoCropView.a returns for 14; a corner counts
                // only when the touch lies strictly inside the square of that half-width around
                // it.
                int handleRadius = PhotoCropView.a(14);
                if (motionEvent.getAction() == 0) {
                    float f = photoCropView.f;
                    float g = photoCropView.g;
                    float d = photoCropView.d;
                    float e = photoCropView.e;
                    // Corners are tested at (f,g), (f+d,g), (f,g+e), (f+d,g+e) in that order, then
                    // the rectangle itself; e.g. f=100, g=50, d=300, e=200, radius 40 and a touch
                    // at (390,60) misses handle 1 but hits handle 2, since 360<390<440 and
                    // 10<60<90.
                    float f2 = handleRadius;
                    // Picks the grabbed handle: 1-4 are the corners, 5 is the crop area itself
                    if (f - f2 < x2 && f + f2 > x2 && g - f2 < y2 && g + f2 > y2) {
                        photoCropView.j = 1;
                    } else if (f - f2 + d < x2 && f + f2 + d > x2 && g - f2 < y2 && g + f2 > y2) {
                        photoCropView.j = 2;
                    } else if (f - f2 < x2 && f + f2 > x2 && g - f2 + e < y2 && g + f2 + e > y2) {
                        photoCropView.j = 3;
                    } else if (f - f2 + d < x2 && f + f2 + d > x2 && g - f2 + e < y2 && g + f2 + e > y2) {
                        photoCropView.j = 4;
                    } else if (f < x2 && f + d > x2 && g < y2 && g + e > y2) {
                        photoCropView.j = 5;
                    } else {
                        photoCropView.j = 0;
                    }
                    // Any grab, including the body, stops parent views from intercepting the rest
                    // of the gesture.
                    if (photoCropView.j != 0) {
                        photoCropView.requestDisallowInterceptTouchEvent(true);
                    }
                    // Stores the touch point so each move works with the delta from the last
                    // event.
                    photoCropView.k = x2;
                    photoCropView.l = y2;
                } else if (motionEvent.getAction() == 1) {
                    // ACTION_UP releases the grab; later moves do nothing until the next
                    // ACTION_DOWN selects a handle.
                    photoCropView.j = 0;
                } else if (motionEvent.getAction() == 2) {
                    int i = photoCropView.j;
                    if (i != 0) {
                        // Deltas since the previous event; k and l are reset after each move so no
                        // movement is counted twice.
                        float f11 = x2 - photoCropView.k;
                        float f12 = y2 - photoCropView.l;
                        // Body drag shifts f and g by the deltas, then clamps f to [o, o+m-d] and
                        // g to [p, p+n-e]; e.g. o=0, m=1000, d=300 with f moved to 750 is set back
                        // to 700.
                        if (i == 5) {
                            float f13 = photoCropView.f + f11;
                            photoCropView.f = f13;
                            float f14 = photoCropView.g + f12;
                            photoCropView.g = f14;
                            int i2 = photoCropView.o;
                            if (f13 < i2) {
                                photoCropView.f = i2;
                            } else if (f13 + photoCropView.d > i2 + photoCropView.m) {
                                photoCropView.f = (i2 + photoCropView.m) - photoCropView.d;
                            }
                            int i3 = photoCropView.p;
                            if (f14 < i3) {
                                photoCropView.g = i3;
                            } else if (f14 + photoCropView.e > i3 + photoCropView.n) {
                                photoCropView.g = (i3 + photoCropView.n) - photoCropView.e;
                            }
                        } else if (i == 1) {
                            // Handle 1 applies the horizontal delta to both axes, so d and e
                            // change by the same amount; the delta is first limited so d stays at
                            // least 160 and neither f nor g drops below o or p, e.g. d=200 with
                            // dx=60 is cut to 40, leaving d at 160.
                            if (photoCropView.d - f11 < 160.0f) {
                                f11 = photoCropView.d - 160.0f;
                            }
                            float f15 = photoCropView.f + f11;
                            int i4 = photoCropView.o;
                            if (f15 < i4) {
                                f11 = i4 - photoCropView.f;
                            }
                            float f16 = photoCropView.g + f11;
                            int i5 = photoCropView.p;
                            if (f16 < i5) {
                                f11 = i5 - photoCropView.g;
                            }
                            photoCropView.f += f11;
                            photoCropView.g += f11;
                            photoCropView.d -= f11;
                            photoCropView.e -= f11;
                        } else if (i == 2) {
                            // Handle 2 also uses dx for both axes: it lowers g by dx and grows d
                            // and e by dx, limited so d stays at least 160, f+d stays within o+m
                            // and g stays at least p.
                            if (photoCropView.d + f11 < 160.0f) {
                                f11 = -(photoCropView.d - 160.0f);
                            }
                            if (photoCropView.f + photoCropView.d + f11 > photoCropView.o + photoCropView.m) {
                                f11 = ((photoCropView.o + photoCropView.m) - photoCropView.f) - photoCropView.d;
                            }
                            if (photoCropView.g - f11 < photoCropView.p) {
                                f11 = photoCropView.g - photoCropView.p;
                            }
                            photoCropView.g -= f11;
                            photoCropView.d += f11;
                            photoCropView.e += f11;
                        } else if (i == 3) {
                            // Handle 3 moves f by dx and shrinks d and e by dx, keeping d at least
                            // 160, f at least o, and a bound against p+n.
                            if (photoCropView.d - f11 < 160.0f) {
                                f11 = photoCropView.d - 160.0f;
                            }
                            float f17 = photoCropView.f;
                            int i6 = photoCropView.o;
                            if (f17 + f11 < i6) {
                                f11 = i6 - photoCropView.f;
                            }
                            if ((photoCropView.g + photoCropView.d) - f11 > photoCropView.p + photoCropView.n) {
                                f11 = ((photoCropView.g + photoCropView.d) - photoCropView.p) - photoCropView.n;
                            }
                            photoCropView.f = f17 + f11;
                            photoCropView.d -= f11;
                            photoCropView.e -= f11;
                        } else if (i == 4) {
                            // Handle 4 grows d and e by dx after capping it against both outer
                            // bounds, then raises d or e back to 160 if either fell below.
                            if (photoCropView.f + photoCropView.d + f11 > photoCropView.o + photoCropView.m) {
                                f11 = ((photoCropView.o + photoCropView.m) - photoCropView.f) - photoCropView.d;
                            }
                            if (photoCropView.g + photoCropView.d + f11 > photoCropView.p + photoCropView.n) {
                                f11 = ((photoCropView.p + photoCropView.n) - photoCropView.g) - photoCropView.d;
                            }
                            photoCropView.d += f11;
                            photoCropView.e += f11;
                            if (photoCropView.d < 160.0f) {
                                photoCropView.d = 160.0f;
                            }
                            if (photoCropView.e < 160.0f) {
                                photoCropView.e = 160.0f;
                            }
                        }
                        photoCropView.k = x2;
                        photoCropView.l = y2;
                        // Redraws only while a handle is held; moves with no grab leave the view
                        // untouched.
                        photoCropView.invalidate();
                    }
                }
                // Consumes every event so the crop view keeps the whole gesture.
                return true;
            case 3:
                com.zoho.creator.ui.report.listreport.j listReportFragment = (com.zoho.creator.ui.report.listreport.j) this.target;
                // Touches are swallowed (true) while the list's layout is suppressed or the
                // refresh layout's c flag is set, and passed on (false) otherwise; both views must
                // be set, or the branch ends in an exception.
                RecyclerView recyclerView = listReportFragment.l2;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                if (!recyclerView.isLayoutSuppressed()) {
                    SwipeRefreshLayout swipeRefreshLayout = listReportFragment.s2;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swiperefreshview");
                        throw null;
                    }
                    if (!swipeRefreshLayout.c) {
                        return false;
                    }
                }
                return true;
            default:
                // The touched view must be Checkable; while unchecked the touch is ignored
                // (false), while checked the GestureDetector's result decides whether it is
                // consumed.
                Checkable checkable = (Checkable) view;
                if (checkable.isChecked()) {
                    return ((GestureDetector) this.target).onTouchEvent(motionEvent);
                } else {
                    return false;
                }
        }
    }

}
