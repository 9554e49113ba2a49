/*
 * A Swing form collects a post title, body and optional image name, and its button inserts them as
 * HTML into blog.html below every line containing "BlogPostHere". The button's listener reads the
 * fields through the getters, ignores the press if title or body is empty, calls writeToFile, then
 * disposes the static frame. writeToFile reads the whole file into a list before rewriting it in
 * place.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Driver extends JFrame {
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) throws IOException {
		frame = new Driver();
	}

	private JTextField title = new JTextField("Add a title for the post.", 30);
	private JTextField body = new JTextField("Add body text here for post.", 30);
	private JTextField image = new JTextField("Enter image name from img folder. Blank if unused.", 30);
	JButton addPost = new JButton("Add to Blog");

	static Driver frame;

	protected Driver() {
		// Initialize the frame
		this.setTitle("Frame Example");
		this.setSize(400, 300);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setLocationRelativeTo(null);
		// Assemble the GUI components and display everything
		prepareComponents();
		this.setVisible(true);
	}

	private void prepareComponents() {
		assert SwingUtilities.isEventDispatchThread();
		// Configure the layout of the JFrame
		setLayout(new FlowLayout(FlowLayout.CENTER));
		// Add the labeled text fields
		add(new JLabel("Title"));
		add(title);
		
		add(new JLabel("Body"));
		add(body);
		
		add(new JLabel("Image"));
		add(image);

		// add the button
		addPost.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getTitle is overridden to return the title field's text, so this checks the
				// user's input rather than the window caption.
				if (Driver.this.getTitle().equals("") || Driver.this.getBody().equals("")) {
					return;
				}
				
				try {
					writeToFile(Driver.this.getTitle(), Driver.this.getBody(), Driver.this.getImage());
					// Closing the form after a successful write means each open of the window adds
					// one post.
					frame.dispose();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		add(addPost);

	}

	@Override
	public String getTitle() {
		return title.getText();
	}

	public String getBody() {
		return body.getText();
	}

	public String getImage() {
		return image.getText();
	}

	public static void writeToFile(String title, String body, String img) throws IOException {
		Scanner s = new Scanner(new File("blog.html"));
		ArrayList<String> list = new ArrayList<String>();
		String line = "";
		while (s.hasNextLine()) {
			line = s.nextLine();
			list.add(line);
			// The marker line is added first, so new content lands just beneath it, placing the
			// newest post above earlier ones.
			if (line.contains("BlogPostHere")) {
				list.add("<h4>" + title + "</h4>"); // adding title
				// adding date
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				// An empty image field skips the centered img tag, whose path is img/ plus the
				// typed name.
				if(!img.equals("")) {
					list.add("<center><img src=\"img/" + img + "\" alt=\"" + img + "\" border=\"5\">" + "</center>");
				}
				list.add("<p>" + body + "<br><i><font size=\"-2\">Posted: " + dateFormat.format(new Date()) + "</font></i>"
						+ "</p>");
			}

		}
		System.out.println(list);
		// Opening the writer truncates blog.html, which is why every line is read into the list
		// first.
		FileWriter writer = new FileWriter("blog.html");
		for (String str : list) {
			writer.write(str + "\n");
		}
		writer.close();
		s.close();
	}
}
