/*
 * Horizontal scroll row that snaps to an open offset or back to zero in response to short swipes,
 * rather than following the finger. commOnTouchEvent compares finger positions and starts smooth
 * scrolls. Opening a row sends a close broadcast, which every attached row receives through a
 * receiver registered on attach. The canScrollClose flag lets the opening row skip that one
 * broadcast.
 */
package com.velrara.notebook.content.notelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrara.notebook.constant.NoteConstants;
import com.velrara.notebook.utils.ContextUtils;
import com.velrara.notebook.utils.NoteListUtils;

public class ElasticHorizontalScrollView extends HorizontalScrollView {

    private String TAG = "ElasticHorizontalScrollView";
    /**
     * Scroll offset in pixels of the open position; it stays zero until setThreshold is called.
     */
    private int threshold = 0;
    private float startX = 0;
    private float endX = 0;
    /**
     * True between an ACTION_DOWN and the first move that decides between open and close.
     */
    private boolean startOnDown = false;
    private boolean canScrollClose = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NoteConstants.SCROLL_CLOSE_BROADCAST);
        // Registered with the application context while attached and removed on detach, so only
        // rows currently in a window react.
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).registerReceiver(
                mReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver =  new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            if (canScrollClose) {
                smoothScrollTo(0, 0);
            } else {
                canScrollClose = true;
            }
        }
    };

    public ElasticHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ElasticHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
        Log.d(TAG,"threshold:"+threshold);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev==null){
            return super.onTouchEvent(ev);
        }
        return commOnTouchEvent(ev);
    }
    public void reset(){
        scrollTo(0,0);
    }
    private void smoothScrollOpen(){
        Log.d(TAG,"smoothScrollOpen");
        // The flag is cleared before sending, so when the close broadcast arrives this row only
        // re-arms itself while staying open.
        canScrollClose = false;
        NoteListUtils.sendScrollCloseBroadcast();
        smoothScrollTo(threshold,0);
    }
    private void smoothScrollClose(){
        Log.d(TAG,"smoothScrollClose");
        smoothScrollTo(0,0);
    }
    private boolean commOnTouchEvent(MotionEvent ev){
        Log.d(TAG,  "onTouchEvent getSource:" + ev.getX());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down event reaches the base class, which never sees the moves, so
                // dragging does not scroll the row directly; the position changes only through the
                // smooth scrolls here.
                super.onTouchEvent(ev);
                startX = ev.getX();
                startOnDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startOnDown) {
                    endX = ev.getX();
                    // A rightward move of more than 50 px closes the row, and this check comes
                    // first; otherwise a move of more than 20 px in either direction opens it.
                    // From startX 300, x 240 gives a leftward 60 and opens, while x 360 gives a
                    // rightward 60 and closes.
                    if (endX - startX > 50) {
                        smoothScrollClose();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    } else if (Math.abs(startX - endX) > 20) {
                        smoothScrollOpen();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    }
                } else if (startX == 0){
                    startX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Evaluated only when no down-started gesture is pending, using the same
                // thresholds as moves.
                if (!startOnDown) {
                    endX = ev.getX();
                    if (endX - startX > 50) {
                        smoothScrollClose();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    } else if (Math.abs(startX - endX) > 20) {
                        smoothScrollOpen();
                        startOnDown = false;
                        startX = 0;
                        endX = 0;
                    }
                }
                break;
        }
        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }
}
