/*
 * Reads the list into a set of paths relative to the project dir and deletes the output tree. It
 * then walks each root and copies every regular file not in the set to the same place under the
 * output, relative to that root. Copied and skipped files are counted for the closing line.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the source roots into one tree for kotlinc and javac, leaving out the first-commit files that
 * do not compile yet. The list (one "path: reason" a line, '#' starts a comment) is shown in the README.
 *
 * usage: java tools/SourceSet.java <project dir> <list> <out> <root>...
 */
public class SourceSet {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Set<String> left = new HashSet<>();
    for (String line : Files.readAllLines(Paths.get(args[1]))) {
      line = line.strip();
      if (line.isEmpty() || line.startsWith("#")) continue;
      int colon = line.indexOf(": ");
      // "app/src/A.kt: needs B" yields "app/src/A.kt". A line with no ": " is kept whole, so an
      // entry must match relativize's output exactly.
      left.add(colon < 0 ? line : line.substring(0, colon));
    }
    Path out = Paths.get(args[2]);
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      // Reverse order deletes children before their parent, so each directory is empty when
      // deleted. out itself goes too, and createDirectories makes it again.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
    int copied = 0, skipped = 0;
    for (int i = 3; i < args.length; i++) {
      Path root = Paths.get(args[i]);
      // A root that is missing or not a directory is skipped without notice.
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path src : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // Files are matched by their path from the project dir but copied by their path from
          // their root. If two roots hold the same relative file, Files.copy throws, because it
          // does not replace.
          String rel = base.relativize(src.toAbsolutePath()).toString();
          if (left.contains(rel)) { skipped++; continue; }
          Path dst = out.resolve(root.relativize(src).toString());
          Files.createDirectories(dst.getParent());
          Files.copy(src, dst);
          copied++;
        }
      }
    }
    System.out.printf("[source-set] %d files in the build, %d left out (%s)%n", copied, skipped, args[1]);
  }
}
