/*
 * Wraps a Request's text params and a separate file map in one Volley request whose body and
 * content type stay null until MultiPartStack encodes them and calls setMultipartBody; only code
 * in this package can make that call.
 */
package com.brinevo.abase.core;

import com.android.volley.Response;

import java.io.File;
import java.util.Map;

/**
 * 带文件的请求; MultiPartStack 把参数和文件编码成 multipart/form-data
 */
public class MultiPartRequest<T> extends GsonRequest<T> {
	/**
	 * Null until setFileUploads is called, in which case MultiPartStack sends only the text parts.
	 */
	private Map<String, File> fileUploads;
	private byte[] body;
	private String contentType;

	public MultiPartRequest(Request req, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(req, listener, errorListener, "upload");
	}

	public void setFileUploads(Map<String, File> fileUploads) {
		this.fileUploads = fileUploads;
	}

	public Map<String, File> getFileUploads() {
		return fileUploads;
	}

	@SuppressWarnings("unchecked")
	public Map<String, String> getStringUploads() {
		// The text parts come from the wrapped Request's ordered params.
		return req.getParams();
	}

	void setMultipartBody(byte[] body, String contentType) {
		this.body = body;
		this.contentType = contentType;
	}

	@Override
	public byte[] getBody() {
		return body;
	}

	@Override
	public String getBodyContentType() {
		return contentType;
	}
}
