/*
 * Drives the blog-posting window end to end and checks what lands in blog.html. Before each test a
 * fresh blog.html is copied from the parent directory. The post helper then runs Driver.main and
 * clicks the add button on the Swing thread, and the test reads the file back. After each test the
 * frame is disposed, so the next main call starts clean.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DriverTest {
	private static final Path BLOG = Paths.get("blog.html");
	/**
	 * The timestamp varies, so post lines are checked against this pattern rather than compared
	 * exactly.
	 */
	private static final String POSTED = "<br><i><font size=\"-2\">Posted: \\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}</font></i></p>";

	@Before
	public void copyShippedBlog() throws IOException {
		Files.copy(Paths.get("../blog.html"), BLOG, StandardCopyOption.REPLACE_EXISTING);
	}

	@After
	public void closeWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> Driver.frame.dispose());
	}

	// starts the program, fills Title, Body and Image and presses "Add to Blog", all on the Swing thread
	private static void post(String title, String body, String image) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				Driver.main(new String[0]);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			// The fields are found by position 1, 3 and 5 in the content pane, so reordering the
			// window's components breaks these casts.
			Component[] parts = Driver.frame.getContentPane().getComponents();
			((JTextField) parts[1]).setText(title);
			((JTextField) parts[3]).setText(body);
			((JTextField) parts[5]).setText(image);
			Driver.frame.addPost.doClick();
		});
	}

	@Test
	public void postsGoUnderTheMarkerNewestFirstAndCloseTheWindow() throws Exception {
		List<String> shipped = Files.readAllLines(BLOG);
		post("First", "with a picture", "cat.png");
		assertFalse(Driver.frame.isDisplayable());
		post("Second", "no picture", "");
		assertFalse(Driver.frame.isDisplayable());

		List<String> lines = Files.readAllLines(BLOG);
		// The post with an image adds three lines (heading, image, paragraph) and the post without
		// one adds two, five in all.
		assertEquals(shipped.size() + 5, lines.size());
		int marker = shipped.indexOf("<!-- BlogPostHere -->");
		// Each new post goes directly under the marker, so Second comes before First.
		assertEquals("<h4>Second</h4>", lines.get(marker + 1));
		assertTrue(lines.get(marker + 2).matches("<p>no picture" + POSTED));
		assertEquals("<h4>First</h4>", lines.get(marker + 3));
		assertEquals("<center><img src=\"img/cat.png\" alt=\"cat.png\" border=\"5\"></center>", lines.get(marker + 4));
		assertTrue(lines.get(marker + 5).matches("<p>with a picture" + POSTED));
	}

	@Test
	public void anEmptyTitleOrBodyWritesNothingAndKeepsTheWindowOpen() throws Exception {
		List<String> shipped = Files.readAllLines(BLOG);
		post("", "a body", "");
		assertTrue(Driver.frame.isShowing());
		// Disposes the first window before a new one is created, since the cleanup step only
		// disposes the last frame.
		closeWindow();
		post("A title", "", "");
		assertTrue(Driver.frame.isShowing());
		assertEquals(shipped, Files.readAllLines(BLOG));
	}
}
