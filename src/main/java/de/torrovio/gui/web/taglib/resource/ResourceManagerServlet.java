package de.torrovio.gui.web.taglib.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet, welches die statischen Ressorcen lädt und an den Benutzer
 * ausliefert.
 */
public final class ResourceManagerServlet extends HttpServlet {

	/**
	 * Liest die Ressource anhand des im 'pathInfo' angegebenen Pfades. Den Inhalt der Resource schreibt es
	 * direkt in den ServletOutputStream.
	 * @see de.torrovio.gui.web.taglib.resource.ResourceManager
	 *
	 * @param		request Serverseitiges Anforderungsobjekt
	 * @param		response Serverseitiges Antwortobjekt
	 */
	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		final String name;
		String extension;

		// This is null when the servlet is addressed without a path after its mapping; in that
		// case nothing is written.
		name = request.getPathInfo();

		if(name != null) {
			// Takes the lowercased text after the last dot, so "/a.HTML" gives "html". Without a
			// dot the whole lowercased path is compared. Other extensions produce an empty
			// response.
			extension = name.toLowerCase().substring(name.lastIndexOf(".") + 1);

			// Stimmt "html" mit der Endung überein?
			if(extension.equals("html")) {
				response.setContentType("text/html");

				final ServletOutputStream outputStream = response.getOutputStream();

				// HTML and JavaScript go through ResourceManager, so their placeholders are
				// replaced and the results cached.
				outputStream.print(ResourceManager.getInstance(request).getResource(name));

				outputStream.close();
			}

			// Stimmt "js" mit der Endung überein?
			if(extension.equals("js")) {
				response.setContentType("text/javascript");

				final ServletOutputStream outputStream = response.getOutputStream();

				outputStream.print(ResourceManager.getInstance(request).getResource(name));

				outputStream.close();
			}

			// Stimmt "gif" mit Endung überein?
			if(extension.equals("gif")) {
				response.setContentType("image/gif");

				// Only this one image is served. Other gif names get just the content type.
				if(name.equals("/environment-headline.gif")) {
					// Looked up at the classpath root, unlike the fallback, which lies in the
					// resource package.
					InputStream GifInputStream = this.getClass().getClassLoader().getResourceAsStream("environment-headline.gif");

					// wurde das Bild nicht gefunden, wird ein Transparent- Bild geladen
					if(GifInputStream == null) {
						GifInputStream = this.getClass().getClassLoader().getResourceAsStream("de/torrovio/gui/web/taglib/resource/Transparent.gif");
					}

					if(GifInputStream != null) {
						final int size = 1024;
						final OutputStream output = response.getOutputStream();

						final byte[] buffer = new byte[size];
						int read;

						try {
							// Copies raw bytes in 1024-byte chunks until read returns -1.
							while((read = GifInputStream.read(buffer)) > 0) {
								output.write(buffer, 0, read);
							}
						} finally {
							GifInputStream.close();
							output.close();
						}
					}
				}
			}
		}
	}

}
