/*
 * Shows a draggable floating button as an overlay window above the host activity. init builds the
 * view, handler, window manager and layout parameters once. show attaches the view and schedules
 * hideRunnable three seconds later. A touch drags the button, a near-stationary tap calls the
 * click listener, and a release after dragging snaps it to the side given by the sign of x.
 * dockState tracks side and form: 1 and 2 are the full button on the negative-x and non-negative-x
 * side, and 3 and 4 are those sides shrunk by slideOut and restored by slideBack.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.garsarix.paysdk.custom.FloatedView;
import com.garsarix.paysdk.message.SdkBridge;

public class FloatWindowManager implements View.OnTouchListener {
    public static FloatWindowManager instance = null;
    private WindowManager windowManager;
    private FloatedView floatedView;
    private LayoutParams layoutParams;
    private Handler handler;
    private Runnable hideRunnable;
    Runnable dockRunnable;
    private int dockState;
    private ClickListener clickListener;
    private boolean attached = false;
    private boolean initialized = false;
    private int screenWidth;
    Activity activity;
    /**
     * The raw finger position and layout position are captured on ACTION_DOWN, and moves are
     * applied as offsets from them.
     */
    private int downX;
    private int downY;
    private int viewStartX;
    private int viewStartY;

    private FloatWindowManager() {
    }

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * A gesture counts as a click when the layout position moved less than 10 pixels on both axes.
     * For example, start (0,0) and end (9,-9) is a click, and end (10,0) is not.
     */
    private boolean isClickGesture(int startX, int startY, int endX, int endY) {
        return Math.abs(endX - startX) < 10 && Math.abs(endY - startY) < 10;
    }

    /**
     * hideRunnable runs 3000 ms later on the handler's looper; cancelHide drops a pending run so
     * that a touch keeps the button full-size.
     */
    private void scheduleHide() {
        handler.postDelayed(hideRunnable, 3000L);
    }

    private void cancelHide() {
        handler.removeCallbacks(hideRunnable);
    }

    private void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    private void initLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new LayoutParams();
            // Picks an overlay type the platform accepts: system alert before API 21, toast type
            // through API 25, and application overlay from API 26, where apps may no longer use
            // the older types.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = LayoutParams.TYPE_TOAST;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // The window is not focusable, so key input keeps going to the activity underneath.
            layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            // A fresh LayoutParams has x of 0, so this starts at minus half the screen width, for
            // example -540 on a 1080-pixel screen. It therefore needs measureScreen to have run
            // first.
            layoutParams.x = -(screenWidth - layoutParams.x) / 2;
            layoutParams.y = 0;
        }
    }

    private void initView() {
        if (floatedView == null) {
            floatedView = new FloatedView(activity, this);
        }
    }

    private void initHandler() {
        if (handler == null) {
            // new Handler() binds to the calling thread's looper, so init must run on the main
            // thread for the delayed hide to run there.
            handler = new Handler();
        }
    }

    private void initRunnables() {
        if (dockRunnable == null) {
            dockRunnable = new HideRunnable(this);
        }
        if (hideRunnable == null) {
            hideRunnable = new HideRunnable(this);
        }
    }

    private void initWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Realigns the view's content as soon as a drag crosses x = 0, without moving the window.
     */
    private void updateDockVisibility() {
        if (layoutParams.x < 0) {
            floatedView.alignRight();
        } else {
            floatedView.alignLeft();
        }
    }

    private void updateDockState() {
        if (layoutParams.x < 0) {
            dockState = 1;
        } else {
            dockState = 2;
        }
    }

    /**
     * Moves the window to half the screen width on the side of x's sign; with 1080 pixels and x =
     * -30 it goes to -540. A button at exactly 0 goes to the positive side.
     */
    private void snapToEdge() {
        if (layoutParams.x < 0) {
            layoutParams.x = -(screenWidth / 2);
            floatedView.alignRight();
        } else {
            layoutParams.x = screenWidth / 2;
            floatedView.alignLeft();
        }
        updateLayout();
    }

    /**
     * Skipped until show attaches the view, because the window manager rejects layout updates for
     * a view it does not hold.
     */
    private void updateLayout() {
        if (attached) {
            windowManager.updateViewLayout(floatedView, layoutParams);
        }
    }

    /**
     * Only the full forms 1 and 2 shrink; states 3 and 4 are left as they are.
     */
    final void slideOut() {
        switch (dockState) {
            case 1:
                floatedView.showSmallLeft();
                dockState = 3;
                break;
            case 2:
                floatedView.showSmallRight();
                dockState = 4;
        }
    }

    private void slideBack() {
        if (dockState == 3) {
            floatedView.restoreEnter();
            dockState = 1;
        } else if (dockState == 4) {
            floatedView.restoreEnter();
            dockState = 2;
        }
    }

    /**
     * Runs only once, and later calls with another activity are ignored, so reposition is the way
     * to switch activity. show, setHotDotText and the touch handler all need this to have run.
     */
    public void init(Activity activity) {
        if (!initialized) {
            setActivity(activity);
            measureScreen();
            initView();
            initHandler();
            initRunnables();
            initWindowManager();
            initLayoutParams();
            dockState = 1;
            initialized = true;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHotDotText(String hotDotText) {
        floatedView.setHotDotTextMsgNum(hotDotText);
    }

    public void removeFromWindow() {
        if (attached) {
            windowManager.removeView(floatedView);
            attached = false;
        }
    }

    public void reposition(Activity activity) {
        setActivity(activity);
        measureScreen();
        snapToEdge();
    }

    public void show() {
        // Nothing is added while SdkBridge reports debug enabled, and a second call while the view
        // is attached does nothing.
        if (!SdkBridge.isDebugEnabled() && !attached) {
            windowManager.addView(floatedView, layoutParams);
            attached = true;
            scheduleHide();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showLeftHalf() {
        floatedView.hideRedDot();
    }

    public void showRightHalf() {
        floatedView.showRedDot();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                viewStartX = layoutParams.x;
                viewStartY = layoutParams.y;
                // A touch restores a shrunk button to full size and cancels any pending hide.
                slideBack();
                cancelHide();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX() - downX;
                int moveY = (int) event.getRawY() - downY;
                // The position is the start plus the finger offset, so the button follows the
                // finger without jumping under it.
                layoutParams.x = viewStartX + moveX;
                layoutParams.y = viewStartY + moveY;
                updateLayout();
                updateDockVisibility();
                updateDockState();
                break;

            case MotionEvent.ACTION_UP:
                // A click neither snaps nor reschedules the hide, so the button stays full-size
                // until a later drag ends.
                if (isClickGesture(viewStartX, viewStartY, layoutParams.x, layoutParams.y)) {
                    if (clickListener != null) {
                        clickListener.onUserCenterClicked(view);
                    }
                    break;
                }
                snapToEdge();
                scheduleHide();
                break;

            default:
                break;
        }
        // Consuming every event keeps the following ACTION_MOVE and ACTION_UP events coming to
        // this listener.
        return true;
    }
}
