package com.drasatia.modelscope;

import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.http.DecodedModelRequest;
import com.drasatia.modelscope.instances.InstanceSpace;
import com.drasatia.modelscope.logging.LogListener;
import com.drasatia.modelscope.metadata.ModelClassLoader;
import com.drasatia.modelscope.metadata.textfile.MetadataTextfileReader;
import com.drasatia.modelscope.model.MetadataLoader;
import com.drasatia.modelscope.requests.Request;
import com.drasatia.modelscope.text.Logger;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Drives a model as the program does once the licence check has passed (see ModelScope.start):
 * load it, then answer model requests as the HTTP server does, and record the two logs.
 */
public class ModelTestSupport {

	/** Lines of the Messages log and of the Event Log, as the window's tabs receive them. */
	public static final List<String> messages = new ArrayList<>();
	/**
	 * Both lists are static and shared by every test in the JVM. Lines only go when a test clears
	 * them or a log's clear reaches the recorder.
	 */
	public static final List<String> events = new ArrayList<>();

	/** The view that the last request's response names. */
	public static String lastView;

	static {
		// Registered once when this class loads, so recording starts at the first use of the
		// class, not at each test.
		Logger.addLogListener(Logger.getMessageLog(), recorder(messages));
		Logger.addLogListener(Logger.getEventLog(), recorder(events));
	}

	/**
	 * clear() keeps the list in step with the log: clearing the Messages log empties messages too,
	 * which the Clear Messages check relies on.
	 */
	public static LogListener recorder(List<String> lines) {
		return new LogListener() {
			public void println(String message) { lines.add(message); }
			public void clear() { lines.clear(); }
		};
	}

	public static String write(Path dir, String name, String text) throws Exception {
		Path file = dir.resolve(name);
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
		return file.toString();
	}

	/** The steps of ModelScope.startLoadingModel; returns whether the model loaded. */
	public static boolean load(String modelPath) {
		FileManager.setModelFile(modelPath);
		ModelClassLoader.initialize(modelPath);
		// The previous model's metadata is dropped first so one test's model does not leak into
		// the next.
		MetadataLoader.unloadMetadata();
		boolean ok = MetadataLoader.loadMetadata(new MetadataTextfileReader(modelPath));
		// Instances are reset and reloaded whether or not loading succeeded; the result is
		// returned only after that.
		InstanceSpace.reset();
		ModelScope.getInstance().loadInstances();
		return ok;
	}

	/** Answers /modelscope?query as HTTPServer does; returns the response's root element. */
	public static Element request(String query) throws Exception {
		Request request = Request.makeInvoker(new DecodedModelRequest("GET", query));
		request.invoke();
		// lastView is static, so it names only the view of the most recent request.
		lastView = request.getStylesheetPath();
		return parse(request.toString());
	}

	public static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	public static List<String> texts(Element e, String tag) {
		List<String> result = new ArrayList<>();
		NodeList nodes = e.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add(nodes.item(i).getTextContent());
		}
		return result;
	}

	public static String text(Element e, String tag) {
		// Throws IndexOutOfBoundsException if e has no such tag. Descendants are searched too, so
		// the first match in document order wins.
		return texts(e, tag).get(0);
	}

	/** The id of the instance of a behaviour type with this name; a seed is named after its type. */
	public static String id(String behaviour, String name) throws Exception {
		// FNC=2 lists the behaviour's instances; with duplicate names, the first one listed is
		// returned.
		NodeList instances = request("FNC=2&SUB=All&BEH=" + encode(behaviour)).getElementsByTagName("instance");
		for (int i = 0; i < instances.getLength(); i++) {
			Element instance = (Element) instances.item(i);
			if (text(instance, "name").equals(name)) {
				return text(instance, "id");
			}
		}
		throw new AssertionError("no " + behaviour + " named " + name);
	}

	/** The shown value of an instance's attribute (a reference shows the referenced name). */
	public static String value(String behaviour, String id, String attribute) throws Exception {
		NodeList attributes = request("FNC=3&SUB=All&BEH=" + encode(behaviour) + "&OBJ=" + id)
			.getElementsByTagName("attribute");
		for (int i = 0; i < attributes.getLength(); i++) {
			Element a = (Element) attributes.item(i);
			if (text(a, "name").equals(attribute)) {
				NodeList reference = a.getElementsByTagName("reference_type");
				// A reference attribute carries a reference_type element, and its name is shown in
				// place of the raw value.
				return reference.getLength() > 0 ? text((Element) reference.item(0), "name") : text(a, "value");
			}
		}
		// The request is sent again only so that its text appears in the failure message.
		throw new AssertionError("no attribute " + attribute + " in " + request("FNC=3&SUB=All&BEH=" + encode(behaviour) + "&OBJ=" + id).getTextContent());
	}

	/** Submits an event (FNC=7) on an instance; attributes are given as name, value, ... */
	public static Element submit(String behaviour, String id, String event, String... attributes) throws Exception {
		return request(submitQuery(behaviour, id, event, attributes));
	}

	/** The query of an event submission (FNC=7), as the event form sends it. */
	public static String submitQuery(String behaviour, String id, String event, String... attributes) {
		StringBuilder query = new StringBuilder("FNC=7&SUB=All&BEH=" + encode(behaviour) + "&OBJ=" + id
			+ "&EVT=" + encode(event));
		// Attributes pair up as name, value; an odd count throws ArrayIndexOutOfBoundsException on
		// the last name. Each pair is sent as &$name=value.
		for (int i = 0; i < attributes.length; i += 2) {
			query.append("&$").append(encode(attributes[i])).append('=').append(encode(attributes[i + 1]));
		}
		return query.toString();
	}

	/** The number of files and sockets this process has open (Linux). */
	public static int openFiles() {
		// File.list returns null where /proc/self/fd does not exist, so this throws
		// NullPointerException off Linux.
		return new java.io.File("/proc/self/fd").list().length;
	}

	public static String encode(String s) {
		// Form encoding: a space becomes + and + becomes %2B, so "Flat 1+2" is sent as
		// "Flat+1%2B2".
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** Compiles Java sources against the tool's classes; returns whether javac succeeded. */
	public static boolean compile(Path outputDir, List<Path> sources) {
		// The test's own class path lets the callback sources extend the tool's callbacks classes.
		// -nowarn keeps javac's output short.
		List<String> args = new ArrayList<>(List.of("-nowarn", "-d", outputDir.toString(),
			"-cp", System.getProperty("java.class.path")));
		sources.forEach(s -> args.add(s.toString()));
		// Null streams send javac's output to System.out and System.err; exit status 0 means
		// success.
		return ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) == 0;
	}
}
