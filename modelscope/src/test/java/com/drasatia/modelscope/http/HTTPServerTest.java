/*
 * Starts the real HTTP server once for the class on a free port, serving a small shop model whose
 * three callback classes are compiled during setup, and talks to it over plain sockets. Model
 * answers are XML naming an XSL stylesheet. view fetches that stylesheet, and any it imports, from
 * the same server, renders HTML and records the stylesheet path in lastView for the assertions.
 * The tests share the server and the model's instances, so each finds customers by name in the
 * instance list rather than assuming ids.
 */
package com.drasatia.modelscope.http;

import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.transformer.SimpleXMLTransformer;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HTTP server on a port of the test's choosing, answering real GETs; each model answer is shown
 * through the view it names, fetched from the home folder as the browser fetches it.
 */
class HTTPServerTest {

	/**
	 * Static so that one folder serves the one-time setup and every test.
	 */
	@TempDir
	static Path dir;

	private static final String MODEL = String.join("\n",
		"MODEL Shop",
		"OBJECT Customer",
		"NAME Name",
		"INCLUDES Vip",
		"ATTRIBUTES Name, Town",
		"STATES active",
		"TRANSITIONS @new*Join=active, active*Upgrade=active, active*Move=active",
		"BEHAVIOUR !Vip",
		"TYPE ALLOWED",
		"STATES normal, vip",
		"TRANSITIONS normal*Upgrade=vip",
		"EVENT Join",
		"ATTRIBUTES Customer: Customer, !Name, Town",
		"EVENT Upgrade",
		"ATTRIBUTES Customer: Customer",
		"EVENT !Move",
		"ATTRIBUTES Customer: Customer, !Town, Express: Boolean", "");

	/**
	 * Vip reports normal whatever happens, so an Upgrade meant to move it to vip falls short of
	 * that state. Join sets a rule on the Name field's value. Move reads event values during value
	 * initialisation and rolls back every submission.
	 */
	private static final String[][] CALLBACKS = {
		{"Vip", "public class Vip extends Behaviour { public String getState() { return \"normal\"; } }"},
		{"Join", "public class Join extends Event {"
			+ " public void setName(EventValueAttribute v, Instance c, String d) { v.setRule(\"WORD_CHAR_RULE\", \"Name must be supplied\"); } }"},
		{"Move", "public class Move extends Event {"
			+ " public void setTown(EventValueAttribute v, Instance c, String d) { getBoolean(\"Express\"); getInstance(\"Customer\"); }"
			+ " public void handleEvent() { rollback(\"moves are closed\"); } }"},
	};

	private static int port;

	@BeforeAll
	static void startServer() throws Exception {
		String model = write(dir, "Shop.bbm", MODEL);
		List<Path> sources = new java.util.ArrayList<>();
		for (String[] callback : CALLBACKS) {
			sources.add(Path.of(write(dir, "src/" + callback[0] + ".java",
				"package Shop; import com.drasatia.modelscope.callbacks.*; " + callback[1])));
		}
		assertTrue(compile(dir, sources));
		// Binding port 0 picks a free port, which is released at once so the server can take it
		// from the config.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ParameterManager.readParameters(write(dir, "config.txt", "PORT_NUMBER=" + port + "\n"));
		assertTrue(load(model), () -> String.join("\n", messages));
		Thread server = new Thread(() -> HTTPServer.start(new SimpleXMLTransformer()));
		server.setDaemon(true);
		server.start();
		// Waits up to 100 times 50 ms for HP001 to reach the message log before any test sends a
		// request, stopping as soon as it appears.
		for (int i = 0; i < 100 && !messages.toString().contains("HP001"); i++) {
			Thread.sleep(50);
		}
	}

	/** Header and body of the answer to GET path. */
	private static String[] get(String path) throws Exception {
		// Sends a bare request and reads until the server closes the connection. The header is
		// split from the body at the first blank line, which the server writes with bare newlines.
		// An answer without one makes substring throw.
		try (Socket socket = new Socket("localhost", port)) {
			socket.getOutputStream().write(("GET " + path + " HTTP/1.1\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			socket.getInputStream().transferTo(answer);
			String text = answer.toString(StandardCharsets.UTF_8);
			int end = text.indexOf("\n\n");
			return new String[] {text.substring(0, end), text.substring(end + 2)};
		}
	}

	/** The answer to a model request, transformed by the view it names into HTML. */
	private static String view(String query) throws Exception {
		String xml = get("/modelscope?" + query)[1];
		// The href of the stylesheet processing instruction names the view, and is kept in
		// lastView as the shared request helper does.
		Matcher href = Pattern.compile("<\\?xml-stylesheet href=\"([^\"]+)\"").matcher(xml);
		assertTrue(href.find(), xml);
		lastView = href.group(1);
		TransformerFactory factory = TransformerFactory.newInstance();
		// Stylesheets that a view imports are fetched from under xsl/ on the same server.
		factory.setURIResolver((name, base) -> xsl("xsl/" + name));
		StringWriter html = new StringWriter();
		factory.newTransformer(xsl(lastView)).transform(new StreamSource(new StringReader(xml)), new StreamResult(html));
		// Escaped ampersands are turned back so that links can be compared with query strings as
		// written.
		return html.toString().replace("&amp;", "&");
	}

	/**
	 * Failures are wrapped unchecked because this also serves the URIResolver lambda, which cannot
	 * throw a checked Exception.
	 */
	private static StreamSource xsl(String path) {
		try {
			return new StreamSource(new StringReader(get("/" + path)[1]));
		}
		catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Submits as the event form does: each name and value encoded. */
	private static String submitView(String obj, String event, String... attributes) throws Exception {
		return view(submitQuery("Customer", obj, event, attributes));
	}

	private static String customer(String name) throws Exception {
		// Finds the cell holding exactly this name and takes the id from the details link beside
		// it; the pattern allows a leading minus sign.
		Matcher m = Pattern.compile("<td>" + Pattern.quote(name) + "</td>\\s*<td><a target=\"work\" href=\"modelscope\\?FNC=3&SUB=All&BEH=Customer&OBJ=(-?\\d+)\"")
			.matcher(view("FNC=2&SUB=All&BEH=Customer"));
		assertTrue(m.find(), name);
		return m.group(1);
	}

	@Test
	void viewsLeadFromSubsetsToEventsAndSubmit() throws Exception {
		assertTrue(view("FNC=0").contains("target=\"behaviours\" href=\"modelscope?FNC=1&SUB=All\""));
		assertTrue(view("FNC=1&SUB=All").contains("target=\"instances\" href=\"modelscope?FNC=2&SUB=All&BEH=Customer\""));
		String instances = view("FNC=2&SUB=All&BEH=Customer");
		assertTrue(instances.contains("(new Customer)"), instances);
		String seed = customer("(new Customer)");
		assertTrue(instances.contains("target=\"work\" href=\"modelscope?FNC=4&SUB=All&BEH=Customer&OBJ=" + seed + "\""));

		// The Town value's plus, comma and percent sign must survive URL encoding and come back
		// unchanged in the details view.
		String success = submitView(seed, "Join", "Customer", seed, "Name", "Ann", "Town", "Flat 1+2, 100%");
		assertEquals("xsl/eventSuccess.xsl", lastView, success);
		assertTrue(success.contains("target=\"instances\" href=\"modelscope?FNC=2&SUB=All&BEH=Customer\""));
		String ann = customer("Ann");
		assertTrue(view("FNC=3&SUB=All&BEH=Customer&OBJ=" + ann).contains("<td>Flat 1+2, 100%</td>"));
		String events = view("FNC=4&SUB=All&BEH=Customer&OBJ=" + ann);
		assertTrue(events.contains("href=\"modelscope?FNC=5&SUB=All&BEH=Customer&OBJ=" + ann + "&EVT=Upgrade:Customer\""), events);
		// Once joined, the customer is active and Join, which leaves only @new, is no longer
		// offered, while Upgrade is.
		assertFalse(events.contains("EVT=Join"), events);
	}

	@Test
	void eventFormCarriesFieldsAndRules() throws Exception {
		String seed = customer("(new Customer)");
		String form = view("FNC=5&SUB=All&BEH=Customer&OBJ=" + seed + "&EVT=Join:Customer");
		assertEquals("xsl/event.xsl", lastView);
		assertTrue(form.contains("data-query=\"FNC=7&SUB=All&BEH=Customer&OBJ=" + seed + "&EVT=Join\""), form);
		assertTrue(form.contains("<input type=\"hidden\" name=\"$Customer\" value=\"" + seed + "\">"), form);
		// The Name field carries the rule and message set by Join's setName callback, and the page
		// loads rules.js, which defines that rule.
		assertTrue(form.contains("name=\"$Name\" value=\"\" data-rule=\"WORD_CHAR_RULE\" data-message=\"Name must be supplied\""), form);
		assertTrue(form.contains("name=\"$Town\""), form);
		assertTrue(form.contains("src=\"scripts/rules.js\""), form);
		assertTrue(get("/scripts/rules.js")[1].contains("var WORD_CHAR_RULE"));
	}

	@Test
	void outcomeViews() throws Exception {
		String seed = customer("(new Customer)");
		submitView(seed, "Join", "Customer", seed, "Name", "Bob", "Town", "Leeds");
		String bob = customer("Bob");

		// the allowed behaviour does not reach its state: optative errors, accepted or cancelled
		String errors = submitView(bob, "Upgrade", "Customer", bob);
		assertEquals("xsl/poststate_errors.xsl", lastView);
		assertTrue(errors.contains("<td>normal</td>") && errors.contains("href=\"modelscope?FNC=8\"")
			&& errors.contains("href=\"modelscope?FNC=9\""), errors);
		assertTrue(view("FNC=8").contains("Changes accepted"));
		submitView(bob, "Upgrade", "Customer", bob);
		assertTrue(view("FNC=9").contains("Changes cancelled"));
		assertEquals("xsl/confirm.xsl", lastView);

		// value initialisation may not read the event: a policy violation naming the method
		bob = customer("Bob");
		// Move's value initialisation calls getBoolean and getInstance, which the policy forbids
		// at that stage, so the form request gets the policy violation view and each call is named
		// in the log.
		assertTrue(view("FNC=5&SUB=All&BEH=Customer&OBJ=" + bob + "&EVT=Move:Customer").contains("Callback policy violation"));
		assertEquals("xsl/policy_violation.xsl", lastView);
		assertTrue(messages.stream().anyMatch(m -> m.contains("improper use of method 'getBoolean'")), messages.toString());
		assertTrue(messages.stream().anyMatch(m -> m.contains("improper use of method 'getInstance'")), messages.toString());

		// Move's handleEvent always rolls back, and the view shows its reason.
		String rolledBack = submitView(bob, "Move", "Customer", bob, "Town", "York", "Express", "false");
		assertEquals("xsl/requested_rollback.xsl", lastView);
		assertTrue(rolledBack.contains("moves are closed") && rolledBack.contains("refresh the Instances panel"), rolledBack);

		bob = customer("Bob");
		// Join leaves only @new, so on an active customer it is out of context.
		String error = submitView(bob, "Join", "Customer", bob, "Name", "Bob");
		assertEquals("xsl/error.xsl", lastView);
		assertTrue(error.contains("is out of context") && error.contains("refresh the Instances panel"), error);

		// An id that no instance has gets the out-of-step view.
		String outOfStep = view("FNC=3&SUB=All&BEH=Customer&OBJ=999");
		assertEquals("xsl/instances_out_of_step.xsl", lastView);
		assertTrue(outOfStep.contains("'999' is not a valid instance identifier") && outOfStep.contains("refresh the Instances panel"));
	}

	@Test
	void concurrentRequestsGetTheirOwnAnswers() throws Exception {
		// A hundred clients at once, the even ones asking FNC=0 and the odd ones FNC=1, must each
		// get their own root element. Mismatches and exceptions go into a synchronized list, and
		// comparing it with an empty list prints them all.
		List<Thread> clients = new java.util.ArrayList<>();
		List<String> wrong = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
		for (int i = 0; i < 100; i++) {
			String query = i % 2 == 0 ? "FNC=0" : "FNC=1&SUB=All";
			String expected = i % 2 == 0 ? "<subsets>" : "<behaviours>";
			Thread client = new Thread(() -> {
				try {
					String answer = get("/modelscope?" + query)[1];
					if (!answer.contains(expected)) wrong.add(answer);
				}
				catch (Exception e) {
					wrong.add(e.toString());
				}
			});
			clients.add(client);
			client.start();
		}
		for (Thread client : clients) {
			client.join();
		}
		assertEquals(List.of(), wrong);
	}

	@Test
	void filesFromTheHomeFolder() throws Exception {
		String[] page = get("/modelscope.html");
		assertEquals("HTTP/1.1 200 OK\nContent-type: text/html", page[0]);
		assertTrue(page[1].contains("modelscope?FNC=0"));
		assertEquals("HTTP/1.1 200 OK\nContent-type: image/jpeg", get("/pics/mssplash.jpg")[0]);
		// an extension with no MIME type of its own is served as plain text
		assertEquals("HTTP/1.1 200 OK\nContent-type: text/plain", get("/config.txt")[0]);
		// Missing files and a path that climbs out of the home folder both get a 404 with an
		// HTTP/1.0 status line, and the missing favicon must not log HP002.
		assertTrue(get("/favicon.ico")[0].startsWith("HTTP/1.0 404"));
		assertFalse(messages.stream().anyMatch(m -> m.startsWith("HP002")), messages.toString());
		assertTrue(get("/../pom.xml")[0].startsWith("HTTP/1.0 404"));

		// each file served is closed again
		int open = openFiles();
		for (int i = 0; i < 20; i++) {
			get("/modelscope.html");
			get("/pics/mssplash.jpg");
		}
		assertTrue(openFiles() < open + 10);
	}
}
