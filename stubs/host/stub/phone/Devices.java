// Stand-in for the phone's camera, its album (gallery) and its crop app (devices and system apps): they answer the
// app's intents as Android's would, RESULT_OK with a small picture. Also the permission screen: the phone grants the
// permissions that the app's manifest declares.
package stub.phone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

final class Devices {
    private static int photos;

    private Devices() {
    }

    /** Grants every permission that the app's manifest asks for, as a user who allows them all. */
    static void grantDeclaredPermissions(Application app) {
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) {
                shadowOf(app).grantPermissions(asked);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a permission request, a camera, album or crop intent that this activity started; false for any other. */
    static boolean answer(Activity starter, Intent intent) {
        Bitmap picture;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[asked.length];
            for (int i = 0; i < asked.length; i++) {
                results[i] = starter.checkSelfPermission(asked[i]);
            }
            shadowOf(starter).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            return true;
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            // each photo a little different, so that a new one can be told from the last
            picture = solid(480, 640, Color.rgb(40, 90, 200 - 20 * (photos++ % 5)));
        } else if (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            picture = solid(400, 400, Color.rgb(30, 150, 70));
        } else if ("com.android.camera.action.CROP".equals(intent.getAction())) {
            picture = crop(starter, intent);
        } else {
            return false;
        }
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            if (out == null) {
                File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                album.mkdirs();
                out = Uri.fromFile(File.createTempFile("IMG_", ".png", album));
            }
            try (OutputStream file = starter.getContentResolver().openOutputStream(out)) {
                picture.compress("JPEG".equals(intent.getStringExtra("outputFormat")) ? Bitmap.CompressFormat.JPEG
                        : Bitmap.CompressFormat.PNG, 90, file);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(starter).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(out));
        return true;
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The picture of the intent's data, cut to the middle square and scaled to outputX x outputY. */
    private static Bitmap crop(Activity starter, Intent intent) {
        Bitmap source;
        try (InputStream in = starter.getContentResolver().openInputStream(intent.getData())) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            throw new IllegalStateException("the crop app can't read " + intent.getData(), e);
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, intent.getIntExtra("outputX", side), intent.getIntExtra("outputY", side), true);
    }
}
