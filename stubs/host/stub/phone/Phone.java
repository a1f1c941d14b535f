// Stand-in for the phone (a device): inside Robolectric it starts the app from its launcher and takes a person's
// steps (tap, type, back, launch again), moving between the activities the app starts and finishes, and after each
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.telvifen.highclothesshopping.controller.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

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

    /** A phone with the app just installed: utilcode's SPUtils keeps no settings from an earlier run in this JVM. */
    public Phone() {
        WeChat.install(app);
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
        View view = find(target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() > 0 && x < root.getWidth() && y < root.getHeight()) {
            long down = SystemClock.uptimeMillis();
            MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
            root.dispatchTouchEvent(press);
            root.dispatchTouchEvent(release);
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        settle();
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

    /** Lets two seconds of the phone's time pass, waiting for the server's answers, and follows the activities. */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            waitForNetwork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
    }

    private void waitForNetwork() {
        long end = System.currentTimeMillis() + 10000;
        try {
            Thread.sleep(5);
            while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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
            said.add("(the phone has no app for " + intent.getAction() + " " + intent.getDataString() + ")");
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
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (int pass = 0; pass < 3; pass++) {
            for (View root : roots()) {
                View found = find(root, target, id, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new IllegalArgumentException("nothing on the screen is " + target);
    }

    private View find(View view, String target, int id, int pass) {
        if (!view.isShown()) {
            return null;
        }
        if (pass == 0 ? id != 0 && view.getId() == id
                : view instanceof TextView && (pass == 1 ? target.equals(text((TextView) view)) : text((TextView) view).contains(target))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target, id, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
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
