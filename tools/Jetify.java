/*
 * Each path given is transformed with jetifier's default config into a sibling file, and that file
 * is then moved over the original. The argument path then holds the rewritten library, and the
 * next argument is handled the same way.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Build step: rewrites a library built on the old android.support classes to their androidx names,
 * as the Android Gradle build's jetifier does, in place. Used for vlayout, whose only build uses
 * android.support's RecyclerView while the app's code hands it androidx's.
 * usage: java -cp <jetifier-processor classpath> tools/Jetify.java library.aar ...
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        for (String arg : args) {
            File in = new File(arg);
            // Output goes beside the input, not over it. If transform2 throws, the move never runs
            // and the original archive stays as it was.
            File out = new File(arg + ".jetified.aar");
            processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
            // REPLACE_EXISTING is needed because the input file still exists at this point.
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("[jetify] " + in.getName() + " now on androidx");
        }
    }
}
