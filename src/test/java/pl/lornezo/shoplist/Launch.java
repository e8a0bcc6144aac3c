/*
 * Renders the app's first screen under Robolectric with native graphics and writes it out as a PNG
 * image. The test asserts nothing; the image is its only output.
 */
package pl.lornezo.shoplist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android's launcher does, or as a file manager opens a shared list when
 * -Dshoplist.file is given, and saves its window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// An empty property selects the launcher intent; any other value is made absolute and
		// passed as a file uri.
		String file = System.getProperty("shoplist.file", "");
		Intent intent = file.isEmpty()
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file).getAbsoluteFile()));
		ActShopList activity = Robolectric.buildActivity(ActShopList.class, intent).setup().get();
		// Drains posted work so the window is laid out and filled before it is drawn.
		ShadowLooper.idleMainLooper();
		View window = activity.getWindow().getDecorView().getRootView();
		// The bitmap takes the decor view's laid-out size; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory has to exist
		// already.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
