/*
 * Starts the app the way a launcher would and dumps what the first screen shows. It resolves the
 * launcher activity of the app's package, builds WelcomeActivity with that intent and idles the
 * main looper. It then prints the visible text of the window and of any showing dialog, and saves
 * PNG snapshots under target. NATIVE graphics mode makes drawing into a Bitmap produce real
 * pixels.
 */
package com.briteren;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as the launcher does and prints what its first screen shows; also writes
 * target/screen.png. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void launcherStartsWelcomeActivityWithItsViews() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only this package is searched; get(0) below throws if no launcher activity is declared.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Copying the launch intent keeps its action and category and adds the resolved component.
        Intent intent = new Intent(launch).setClassName(found.get(0).activityInfo.packageName,
                found.get(0).activityInfo.name);
        // The class built is fixed as WelcomeActivity; the resolved component only fills the
        // intent it receives.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        WelcomeActivity activity = controller.get();
        // Runs posted work, such as showing the consent dialog, before the screen is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.adview_container));
        TextView version = activity.findViewById(R.id.tv_version);
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A dialog has its own window outside the activity's decor view, so it is printed and
            // drawn separately; several dialogs would overwrite the same file.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View dialogView = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                System.out.println("Dialog: " + fragment.getClass().getName());
                print(dialogView, "  ");
                snapshot(dialogView, new File("target/screen-dialog.png"));
            }
        }
        snapshot(activity.getWindow().getDecorView(), new File("target/screen.png"));
        // Checked after the files are written, so a failing version check still leaves the
        // snapshots.
        org.junit.Assert.assertEquals("1.0.8版本", version.getText().toString());
    }

    private static void print(View view, String indent) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list of texts in tree
                // order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void snapshot(View view, File file) throws Exception {
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
