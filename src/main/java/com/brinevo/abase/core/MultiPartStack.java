/*
 * Turns a MultiPartRequest into a multipart/form-data body just before sending, stores it on the
 * request, then lets HurlStack perform the call; any other request passes straight through. Each
 * text param and each file becomes one part opened by part(), and a closing boundary ends the
 * body, so the body and content type are set on the same request object that super.performRequest
 * then reads.
 */
package com.brinevo.abase.core;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HurlStack;

import org.apache.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/**
 * 把 MultiPartRequest 编码成 multipart/form-data 后交给 HurlStack 发送
 */
public class MultiPartStack extends HurlStack {
	/**
	 * Fixed once when the class loads, so every request in one process uses the same boundary.
	 */
	private static final String BOUNDARY = "----abase" + System.currentTimeMillis();

	@Override
	public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		if (request instanceof MultiPartRequest) {
			MultiPartRequest<?> mr = (MultiPartRequest<?>) request;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Map.Entry<String, String> e : mr.getStringUploads().entrySet()) {
				// For param a=1 this writes --B, then Content-Disposition: form-data; name="a", a
				// blank line, the UTF-8 value 1 and CRLF.
				part(out, "name=\"" + e.getKey() + "\"\r\n\r\n");
				out.write(e.getValue().getBytes("UTF-8"));
				out.write("\r\n".getBytes());
			}
			if (mr.getFileUploads() != null) {
				for (Map.Entry<String, File> e : mr.getFileUploads().entrySet()) {
					part(out, "name=\"" + e.getKey() + "\"; filename=\"" + e.getValue().getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
					// The whole file is read into memory and sent as application/octet-stream
					// under its own file name.
					out.write(Files.readAllBytes(e.getValue().toPath()));
					out.write("\r\n".getBytes());
				}
			}
			// The closing delimiter is the boundary with a trailing "--", which is what marks the
			// body as finished.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes());
			mr.setMultipartBody(out.toByteArray(), "multipart/form-data; boundary=" + BOUNDARY);
		}
		return super.performRequest(request, additionalHeaders);
	}

	private void part(ByteArrayOutputStream out, String disposition) throws IOException {
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; " + disposition).getBytes("UTF-8"));
	}
}
