package com.brinevo.glw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinevo.glw.home.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the launcher activity from the manifest against the shop server stand-in,
 * prints what the screen shows and saves target/start.png. Run with mvn -q test -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppHarness {
	@Test
	public void start() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		waitFor(() -> text(main).contains("￥"));
		settle();
		View root = main.getWindow().getDecorView();
		System.out.println("---- screen ----\n" + text(main).replaceAll("\n+", "\n") + "----------------");
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}
}
