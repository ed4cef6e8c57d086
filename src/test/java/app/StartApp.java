/*
 * Runs the launcher path end to end: splash, edition choice through StartTest.pickEdition, the
 * splash resumed, then the main screen and its first article. show prints the texts of each
 * screen, and save renders the main and article screens to PNG files under target. Native graphics
 * mode and the qualifiers give a 360x640 dp screen at xxhdpi (3x), which is 1080x1920 px, the size
 * save measures and draws. The data and edition system properties choose the data folder and
 * edition, with AppHost.SAMPLE and afr-en as defaults, and the host is closed in a finally block.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ru.belrolia.reader.activity.EditionActivity;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.reader5.activity.SplashActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/**
 * The README's start command: runs the app from its launcher on the stand-in server, opens the
 * first article of the main list and prints what each screen shows. mvn -B test -Dtest=StartApp [-Dedition=afr-en] [-Ddata=folder]
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost(Paths.get(System.getProperty("data", AppHost.SAMPLE.toString())));
        try {
            System.out.println("stand-in server: " + host.server.baseUrl());
            ActivityController<SplashActivity> splash = host.launch(SplashActivity.class);
            show(splash.get());
            ActivityController<EditionActivity> edition = host.start(EditionActivity.class, host.nextStarted(EditionActivity.class));
            show(edition.get());
            StartTest.pickEdition(host, edition, System.getProperty("edition", "afr-en"));
            // The splash is brought back as if the edition screen had closed; it then starts the
            // main screen.
            splash.pause().stop().restart().start().resume();
            Intent main = host.nextStarted(MainActivity.class);
            ActivityController<MainActivity> screen = host.start(MainActivity.class, main);
            host.waitFor("the main screen", () -> screen.get().getSupportFragmentManager().getFragments().size() > 0);
            // A condition that turns true only after three seconds makes waitFor a fixed pause, so
            // loading can go on before the screen is printed.
            host.waitFor("a moment", new java.util.function.BooleanSupplier() {
                // Set when the anonymous object is created, which is when waitFor is called.
                final long until = System.currentTimeMillis() + 3000;
                public boolean getAsBoolean() { return System.currentTimeMillis() > until; }
            });
            show(screen.get());
            save(screen.get(), "target/start-screen.png");

            // a tap on the list's first row opens its article
            androidx.recyclerview.widget.RecyclerView list = screen.get().findViewById(africa.sputniknews.R.id.articlesList);
            // Child 0 is the first laid-out row of the list.
            list.getChildAt(0).performClick();
            ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
            host.waitFor("a moment", new java.util.function.BooleanSupplier() {
                final long until = System.currentTimeMillis() + 3000;
                public boolean getAsBoolean() { return System.currentTimeMillis() > until; }
            });
            show(article.get());
            save(article.get(), "target/article-screen.png");
        } finally {
            host.close();
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : AppHost.texts(activity)) {
            System.out.println("   " + text);
        }
    }

    private static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 1080x1920 so the views are drawn at that size whatever
        // the window had before.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws; the relative path resolves
        // against the working directory.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + file);
    }
}
