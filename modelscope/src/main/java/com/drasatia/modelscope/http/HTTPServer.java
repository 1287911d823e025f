/*
 * Serves HTTP on the configured port. The static start loops forever accepting connections and
 * gives each socket its own instance running on a new thread. Each thread reads only the request
 * line and decodes it. A model request is invoked and its XML transformed through the shared
 * transformer; a file request is answered from under the HTTP root. The socket is closed after one
 * response. A failure to open or accept the server socket ends start with an
 * HTTPServerFailureException.
 */
package com.drasatia.modelscope.http;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.requests.Request;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;
import com.drasatia.modelscope.transformer.XMLTransformer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class HTTPServer implements Runnable, Constants {

	/**
	 * Constructor for HTTPServer.
	 */
	HTTPServer(Socket s) {
		super();
		this.s = s;
		// Ids come from a shared counter, in the order connections are accepted.
		id = sessionID++;
	}
	
	private void start() {
		runner = new Thread(this);
		runner.start();
	}

	public static void start(XMLTransformer t) {
		transformer = t;
		try {
			int portNumber = Integer.parseInt(ParameterManager.getPortNumber());
			socket = new ServerSocket(portNumber);
			Logger.println(Messages.makeHTTPMessage001(portNumber, socket.getSoTimeout()));
			// Never returns normally; only an exception ends the loop.
			while (true) {
				HTTPServer service = new HTTPServer(socket.accept());
				service.start();
			}
		} catch (Exception e) {
			throw new HTTPServerFailureException(
					Messages.makeHTTPMessage002(makeMessage(e)));
		}
	}

	public void run() {
		try {
			OutputStream out = s.getOutputStream();
			BufferedReader in = new BufferedReader(
				new InputStreamReader(s.getInputStream()));
			// Only this first line decides the response; headers and body are not read.
			String command = in.readLine();
			Logger.println("HTTP request: " + command);
			DecodedHTTPRequest dec = DecodedHTTPRequest.decode(command);
			byte[] bytes;
			if (dec instanceof DecodedModelRequest) {
				// One request at a time uses the shared transformer and the model.
				synchronized (transformer) {
					DecodedModelRequest cmd = (DecodedModelRequest) dec;
					Request inv = Request.makeInvoker(cmd);
					inv.invoke();
					transformer.setXML(inv.toString());
					transformer.setStylesheet(inv.getStylesheetPath());
					transformer.transform();
					StringBuffer sb = new StringBuffer();
					sb.append(HTTP_RESPONSE_OK_HEADER);
					if (ParameterManager.nocacheRequested()) {
						sb.append(HTTP_REQUEST_NOCACHE);
					}
					// The blank line after the content type ends the header block.
					sb.append("Content-type:" + transformer.getMIMEType() + "\n\n");
					sb.append(transformer.toString());
					bytes = sb.toString().getBytes();
				}
			}
			else {
				DecodedFileRequest req = (DecodedFileRequest) dec;
				String path = req.getPath();
				// Paths are compared after canonicalisation, so a request such as "../x" that
				// resolves outside the root gets a 404 instead.
				if (isInsideHTTPRoot(path)) {
					bytes = getBytesFromFile(path, dec.getMimeType());
				}
				else {
					bytes = "HTTP/1.0 404 File not found or failure\n\n".getBytes();
				}
			}
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
			Logger.println(Messages.makeHTTPMessage002(makeMessage(e)));
		} finally {
			try {
				if (s != null) {
					s.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	private static boolean isInsideHTTPRoot(String path) {
		try {
			String root = new File(ParameterManager.getHTTPRoot() +
				ParameterManager.getDirectorySeparatorChar()).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The trailing separator stops a sibling such as /srv/rootx from matching the root
			// /srv/root.
			String prefix = root.endsWith(File.separator) ? root : root + File.separator;
			return target.equals(root) || target.startsWith(prefix);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as outside the root.
			return false;
		}
	}
	
	private static byte[] getBytesFromFile(String path, String mimeType) {
		// Only image types are copied byte for byte; others are read as characters in the platform
		// encoding and encoded again.
		return (mimeType.startsWith("image") ? getBytesFromBinaryFile(path, mimeType) :
			getBytesFromTextFile(path, mimeType));
	}
	
	private static byte[] getBytesFromTextFile(String path, String mimeType) {
		StringBuffer sb = new StringBuffer();
		try (FileReader fr = new FileReader(path)) {
			sb.append(HTTP_RESPONSE_OK_HEADER);
			sb.append("Content-type: " + mimeType + "\n\n");
			for (int ch = fr.read(); ch != -1; ch = fr.read()) {
				sb.append((char) ch);
			}
		}
		catch (Exception ee) {
			// A file that cannot be opened yields a 404 status followed by the exception message
			// as the body.
			sb.append("HTTP/1.0 404 File not found or failure\n\n");
			sb.append(ee.getMessage());
		}
		return sb.toString().getBytes();
	}

	private static byte[] getBytesFromBinaryFile(String path, String mimeType) {
		try {
			StringBuffer header = new StringBuffer();
			header.append(HTTP_RESPONSE_OK_HEADER);
			header.append("Content-type: " + mimeType + "\n\n");
			byte[] headerBytes = header.toString().getBytes();
			int headerLength = headerBytes.length;
			File binaryFile = new File(path);
			// Header and file go into one array sized from the file's length, header first.
			int fileLength = (int) binaryFile.length();
			byte[] result = new byte[headerLength + fileLength];
			for (int i = 0; i < headerLength; i++) {
				result[i] = headerBytes[i];
			}
			try (BufferedInputStream in =
				new BufferedInputStream(new FileInputStream(binaryFile))) {
				in.read(result, headerLength, fileLength);
			}
			return result;
		}
		catch (Exception ee) {
			StringBuffer esb = new StringBuffer("HTTP/1.0 404 File not found or failure\n\n");
			esb.append(ee.getMessage());
			return esb.toString().getBytes();
		}		
	}

	private static String makeMessage(Throwable t) {
		String s = t.getMessage();
		if (s == null) {
			// A null message is reported as a reset by the client.
			s = "reset by client";
		}
		return s;
	}
	
	private static int sessionID = 0;
	private static XMLTransformer transformer;
	
	private Socket s;
	private Thread runner;
	private int id;
	private static ServerSocket socket;
	
}
