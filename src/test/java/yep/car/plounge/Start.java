package yep.car.plounge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import yep.car.plounge.view.activity.IndexAct;
import yep.car.plounge.view.activity.IndexActTest;

/**
 * Starts the app as a user does (MainActivity, then IndexAct), with the simulated packs of stubs/
 * in range and the permissions granted; prints what the screen shows and saves target/screen.png.
 * With -Dstart.connect=true it connects the first pack and shows the control panel. Not a test
 * (the normal run skips it): mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        IndexAct index = IndexActTest.start();
        IndexActTest.idle(3000);
        String tab = "Bluetooth tab";
        if (Boolean.getBoolean("start.connect")) {
            IndexActTest.tap(IndexActTest.list(index), 0, 3000);
            IndexActTest.tab(index, 1);
            tab = "Control panel tab";
        }
        View screen = index.getWindow().getDecorView();
        System.out.println("Screen (" + tab + "):");
        for (String line : IndexActTest.texts(screen, new ArrayList<>())) System.out.println("  " + line.replace('\n', ' '));

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
