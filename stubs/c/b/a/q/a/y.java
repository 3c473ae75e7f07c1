// Stand-in for the 2D framework's Android input class (the input global), written from the game's calls:
// touch and key events on the game's view are queued and handed to the current processor O at the start
// of the next frame; g(boolean) shows or hides the on-screen keyboard.
package c.b.a.q.a;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

public class y implements c.b.a.Input, View.OnTouchListener, View.OnKeyListener {
    private static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3, KEY_UP = 4, KEY_TYPED = 5;

    /** The current input processor (null: input goes nowhere). The game sets it inside synchronized(this). */
    public c.b.a.j O;

    private final View view;
    private final Object lock = new Object();
    private ArrayList<int[]> queued = new ArrayList<>();

    public y(View view) {
        this.view = view;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
    }

    /** Shows or hides the on-screen keyboard. */
    public void g(boolean visible) {
        InputMethodManager manager = view.getContext().getSystemService(InputMethodManager.class);
        if (manager == null) return;
        if (visible) {
            view.requestFocus();
            manager.showSoftInput(view, 0);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                queuePointer(TOUCH_DOWN, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                queuePointer(TOUCH_UP, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++) queuePointer(TOUCH_UP, event, i);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) queuePointer(TOUCH_DRAGGED, event, i);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                queue(new int[]{KEY_DOWN, keyCode});
                char c = keyCode == KeyEvent.KEYCODE_DEL ? '\b' : (char) event.getUnicodeChar();
                if (c != 0) queue(new int[]{KEY_TYPED, c});
                break;
            case KeyEvent.ACTION_UP:
                queue(new int[]{KEY_UP, keyCode});
                break;
            case KeyEvent.ACTION_MULTIPLE:
                String characters = event.getCharacters();
                if (characters != null) {
                    for (int i = 0; i < characters.length(); i++) queue(new int[]{KEY_TYPED, characters.charAt(i)});
                }
                break;
            default:
                break;
        }
        // Volume keys still go to the system as well.
        return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
    }

    private void queuePointer(int type, MotionEvent event, int index) {
        queue(new int[]{type, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)});
    }

    private void queue(int[] e) {
        synchronized (lock) {
            queued.add(e);
        }
    }

    /** Hands every queued event, in order, to the processor current at that moment. Called at the start of a frame. */
    public void processEvents() {
        ArrayList<int[]> events;
        synchronized (lock) {
            events = queued;
            queued = new ArrayList<>();
        }
        for (int[] e : events) {
            c.b.a.j processor;
            synchronized (this) {
                processor = O;
            }
            if (processor == null) continue;
            switch (e[0]) {
                case TOUCH_DOWN: processor.e(e[1], e[2], e[3], 0); break;
                case TOUCH_UP: processor.touchUp(e[1], e[2], e[3], 0); break;
                case TOUCH_DRAGGED: processor.touchDragged(e[1], e[2], e[3]); break;
                case KEY_DOWN: processor.D(e[1]); break;
                case KEY_UP: processor.keyUp(e[1]); break;
                case KEY_TYPED: processor.keyTyped((char) e[1]); break;
                default: break;
            }
        }
    }
}
