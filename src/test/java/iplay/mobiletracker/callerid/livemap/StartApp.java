/*
 * Walks the PackageManager's launcher matches for this package and builds each one with setup. It
 * then polls the main looper for about 1.5 seconds before reading the window's view tree. print
 * walks that tree depth-first and skips hidden subtrees. The picture takes the decor view's
 * laid-out size and is drawn with native graphics, so it holds real pixels.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does: each MAIN/LAUNCHER activity of the manifest, found through
 * the PackageManager, with the phone given two contacts first. Prints the texts on each screen and
 * writes a picture of it to target/screens/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PhoneRows.contacts().add("Asha", "9876543210", 2).add("Ravi", "9444123456", 2);
		// setPackage limits the query to this app's own activities.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		File screens = new File("target/screens");
		screens.mkdirs();
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			String name = entry.activityInfo.name;
			// The intent keeps the launcher action and category, so each activity starts as it
			// would from the home screen.
			Intent start = new Intent(launcher).setClassName(app, name);
			Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), start).setup().get();
			// Fifteen rounds of 100 ms give background loads about 1.5 seconds to post their
			// results.
			for (int i = 0; i < 15; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("== " + entry.loadLabel(app.getPackageManager()) + " (" + name + ")");
			View root = screen.getWindow().getDecorView();
			print(root);
			// The picture takes the decor view's size after layout; a view that was never laid out
			// would have zero width and height here.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			File file = new File(screens, screen.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   picture: " + file);
		}
	}

	private static void print(View view) {
		// A view that is not visible skips its whole subtree, so text inside hidden containers is
		// not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint in brackets, so an empty input still shows what it is
			// for.
			System.out.println("   " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
