// Stand-in for the phone (a device): inside Robolectric it starts the app from its launcher and takes a person's
// steps (tap, type, drag a list, back, launch again), moving between the activities the app starts and finishes, and after each
// step waits for the app to settle and shows the screen as text and as a PNG. The app's own code does the rest.
package stub.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.telvifen.highclothesshopping.controller.activity.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import okhttp3.HttpUrl;
import stub.wechat.WeChat;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> starters = new ArrayList<>();
    private final List<String> said = new ArrayList<>();
    /** The activities opened, in order. */
    public final List<Class<?>> opened = new ArrayList<>();
    private int toasts;

    /**
     * A phone with the app just installed: utilcode's SPUtils keeps no settings and EventBus no sticky events from an
     * earlier run in this JVM. It is used by touch, so it is in touch mode (no view holds focus until one is touched).
     */
    public Phone() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        WeChat.install(app);
        Devices.grantDeclaredPermissions(app);
        EventBus.getDefault().removeAllStickyEvents();
        try {
            Field kept = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            kept.setAccessible(true);
            ((Map<?, ?>) kept.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher, as a tap on its icon does; what is open is closed first. */
    public Activity launch() {
        while (!stack.isEmpty()) {
            close(stack.get(stack.size() - 1));
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, WelcomeActivity.class);
        open(intent);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the view with this id name, or else the one showing this text. */
    public void tap(String target) {
        tap(target, 1);
    }

    /** Taps the n-th shown match (1 = the first), first scrolling it into sight as a user would. */
    public void tap(String target, int n) {
        View view = find(target, n);
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (view.getGlobalVisibleRect(seen)) {
            touch(view.getRootView(), seen.exactCenterX(), seen.exactCenterY(), seen.exactCenterX(), seen.exactCenterY());
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        settle();
    }

    /** Drags the list with this id name with a finger: "down" pulls it down (refresh), "up" pushes it up (more). */
    public void drag(String id, String direction) {
        View view = find(id, 1);
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen)) {
            throw new IllegalArgumentException(id + " is not on the screen");
        }
        float x = seen.exactCenterX(), span = seen.height() * 0.4f;
        float from = direction.equals("down") ? seen.exactCenterY() - span : seen.exactCenterY() + span;
        touch(view.getRootView(), x, from, x, direction.equals("down") ? from + 2 * span : from - 2 * span);
        settle();
    }

    /** A finger put down at one point, moved in small steps to another and lifted there. */
    private static void touch(View root, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        int steps = x0 == x1 && y0 == y1 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * steps + 50, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Types text into the field with this id name, in place of what it held. */
    public void type(String id, String text) {
        TextView field = (TextView) find(id);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** Presses the back key. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /**
     * Lets two seconds of the phone's time pass, drawing frames, then waits until the app's requests and background
     * work are done and the main looper is idle, and follows the activities.
     */
    public void settle() {
        for (int i = 0; i < 400 && (i < 40 || busy() || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            waitForBackground();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            frame();
            follow();
        }
    }

    /** Waits (up to ten seconds) while the app's requests or its background threads are at work. */
    private void waitForBackground() {
        long end = System.currentTimeMillis() + 10000;
        try {
            do {
                Thread.sleep(5);
            } while (busy() && System.currentTimeMillis() < end);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Whether HTTP calls are under way, or a thread of RxJava's, EventBus's, OkHttp's or Glide's pools is running. */
    private static boolean busy() {
        if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            return true;
        }
        ThreadGroup all = Thread.currentThread().getThreadGroup();
        while (all.getParent() != null) {
            all = all.getParent();
        }
        Thread[] threads = new Thread[all.activeCount() + 16];
        for (int i = all.enumerate(threads) - 1; i >= 0; i--) {
            Thread thread = threads[i];
            String name = thread.getName();
            if (thread.getState() == Thread.State.RUNNABLE && (name.startsWith("Rx") || name.startsWith("OkHttp")
                    || name.startsWith("glide-") || name.matches("pool-\\d+-thread-\\d+"))) {
                return true;
            }
        }
        return false;
    }

    /** Moves on what scrolls by itself between frames (pagers, flung scroll views), as drawing a frame does. */
    private void frame() {
        if (top() != null) {
            frame(top().getWindow().getDecorView());
        }
    }

    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void follow() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(stack.get(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        if (intent.getComponent() == null) {
            if (!Devices.answer(top(), intent)) {
                said.add("(the phone has no app for " + intent.getAction() + " " + intent.getDataString() + ")");
            }
            return;
        }
        if (intent.getComponent().getPackageName().equals(WeChat.PACKAGE)) {
            said.add(WeChat.answer(app, intent));
            return;
        }
        Activity starter = top();
        if (starter != null) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName(), true, app.getClassLoader());
            opened.add(type);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            starters.add(starter);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (starter != null) {
            stack.get(stack.size() - 2).stop();
        }
    }

    private void close(ActivityController<? extends Activity> controller) {
        int at = stack.indexOf(controller);
        boolean top = at == stack.size() - 1;
        Activity activity = controller.get();
        if (top) {
            controller.pause().stop();
        }
        controller.destroy();
        stack.remove(at);
        Activity starter = starters.remove(at);
        if (starter != null && !starter.isFinishing()) {
            try {
                shadowOf(starter).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
        }
        if (top && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** The shown view with this id name, or else the one whose text is this, or else contains it. */
    public View find(String target) {
        return find(target, 1);
    }

    /** The n-th (1 = the first) of the shown views found as {@link #find(String)} finds one. */
    public View find(String target, int n) {
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (int pass = 0; pass < 3; pass++) {
            List<View> found = new ArrayList<>();
            for (View root : roots()) {
                find(root, target, id, pass, found);
            }
            if (found.size() >= n) {
                return found.get(n - 1);
            }
        }
        throw new IllegalArgumentException("nothing on the screen is " + target + (n > 1 ? " (" + n + ")" : ""));
    }

    private void find(View view, String target, int id, int pass, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (pass == 0 ? id != 0 && view.getId() == id
                : view instanceof TextView && (pass == 1 ? target.equals(text((TextView) view)) : text((TextView) view).contains(target))) {
            if (onScreen(view)) {
                found.add(view);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), target, id, pass, found);
            }
        }
    }

    /**
     * Whether the view is on the screen, or would be once the lists and scroll views that hold it are scrolled: a user
     * scrolls to reach it, but doesn't see the other pages of a pager or what lies outside the window.
     */
    private static boolean onScreen(View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        while (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            rect.offset(view.getLeft() - parent.getScrollX(), view.getTop() - parent.getScrollY());
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof NestedScrollView
                    || parent instanceof RecyclerView || parent instanceof AbsListView) {
                rect.set(0, 0, parent.getWidth(), parent.getHeight());
            } else if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
            view = parent;
        }
        return true;
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /** What the screen shows: the activity, its visible texts with their ids, what the phone or a toast said. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(top() == null ? "(the app is closed)" : top().getClass().getSimpleName()).append('\n');
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            texts(roots.get(i), out);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("  toast: ").append(toastText()).append('\n');
        }
        for (String line : said) {
            out.append("  ").append(line).append('\n');
        }
        said.clear();
        return out.toString();
    }

    /** The latest toast's text, also when the toast shows it in a view of its own. */
    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        if (ShadowToast.getTextOfLatestToast() == null && view != null && view.findViewById(android.R.id.message) instanceof TextView) {
            return text((TextView) view.findViewById(android.R.id.message));
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void texts(View view, StringBuilder out) {
        // Robolectric measures a WebView as 0x0: it is on the screen when it is shown.
        if (!view.isShown() || !(view instanceof WebView || view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        String shown = null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            shown = text(text);
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
                shown += " (checked)";
            }
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            shown = "(web page) " + page(((WebView) view).getUrl());
        } else if (view.isClickable() && view.getId() != View.NO_ID) {
            shown = "(tap)";
        }
        if (shown != null && !shown.isEmpty()) {
            out.append("  [").append(view.getId() == View.NO_ID ? "-" : app.getResources().getResourceEntryName(view.getId()))
                    .append("] ").append(shown.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** What a web page shows: its text without the markup. */
    private static String page(String url) {
        try (Scanner in = new Scanner(HttpUrl.get(url).url().openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() : "";
        } catch (IOException e) {
            return url + " (" + e + ")";
        }
    }

    /** Draws the screen into a PNG file. */
    public File picture(File file) throws IOException {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file;
    }
}
