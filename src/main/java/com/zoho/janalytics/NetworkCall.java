package com.zoho.janalytics;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/*class that controls network interaction part of the SDK*/
class NetworkCall {

	private static String boundary = "*****";
	private static String lineEnd = "\r\n";

	private static String twoHyphens = "--";
	static String POST = "POST";

	/**
	 * Convenience form that sends no body, so the request carries only the method and URL.
	 */
	static String doAction(String url, String method) {
		return doAction(url, method, null);
	}

	/*Sole method to interact with network*/
	static String doAction(String url, String method, Object obj) {

		DataOutputStream dos = null;
		String response = null;
		HttpURLConnection conn = null;
		try {

			//Setting URL and Connection type
			Utils.printLog(url);
			URL connectUrl = new URL(url);
			conn = (HttpURLConnection) connectUrl.openConnection();
			conn.setRequestMethod(method);

			// Output must be enabled and headers set before getOutputStream is called, since the
			// connection cannot be reconfigured after the request starts.
			if (obj != null) {

				//Based on the param passed we perform different configuration on connection for POSTing data

				conn.setDoInput(true);
				conn.setDoOutput(true);

				//JSON Requests
				if (obj instanceof JSONRequest) {

					conn.setRequestProperty("Accept", "application/json");
					conn.setRequestProperty("Content-type", "application/json");
					dos = new DataOutputStream(conn.getOutputStream());

					//Writing the accompanying JSON object.
					dos.write(((JSONRequest)obj).data.getBytes("UTF-8"));

				} else if (obj instanceof FileRequest) {

					//File upload request
					conn.setRequestProperty("Connection", "Keep-Alive");
					// The boundary in this header must match the "--" plus boundary lines written
					// below, or the server cannot split the parts.
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

					dos = new DataOutputStream(conn.getOutputStream());

					// Multipart layout: "--*****", part headers, a blank line, the payload, then
					// "--*****--" to close the body.
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					dos.writeBytes("Content-Disposition: form-data; name=\"crashFile\";filename=\"crashFile.txt\"" + lineEnd);

					dos.writeBytes(lineEnd);

					//Combining all the assets for file upload
					dos.write(((FileRequest)obj).data.getBytes("UTF-8"));

					dos.writeBytes(lineEnd);
					dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
				
				} else if (obj instanceof ImageRequest) {

					//Screen Capture Request
					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.setRequestProperty("ENCTYPE", "multipart/form-data");
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

					dos = new DataOutputStream(conn.getOutputStream());

					dos.writeBytes(twoHyphens + boundary + lineEnd);
					dos.writeBytes("Content-Disposition: form-data; name=\"bug\";filename=\"bug\"" + lineEnd);
					dos.writeBytes(lineEnd);

					//Combining all the assets for sending image
					((ImageRequest)obj).bitmap.compress(Bitmap.CompressFormat.PNG, 100, dos);

					dos.writeBytes(lineEnd);

					dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
				}

			}

			//Get the readable response from the Input stream.
			try {
				// Reading the input stream is what sends the request and gets the reply; a non-2xx
				// status throws here and leaves the response null.
				response = readResponse(conn.getInputStream());
				Utils.printLog(response);
			}
			catch (Exception e) {
				e.printStackTrace();
				response = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even on failure so the output stream and connection are always closed; errors
			// while closing are ignored.
			if (dos != null) {
				try {
					dos.flush();
					dos.close();
				} catch (Exception e) {
				}

			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;

	}

	/*Simple auxiliary function to get String response from InputStream*/
	private static String readResponse(InputStream is) throws Exception {
		// Only sizes the builder; available() is an estimate and does not limit how much is read.
		StringBuilder responseBuilder = new StringBuilder(is.available());

		BufferedReader streamReader = null;
		try {

			streamReader = new BufferedReader(new InputStreamReader(is));
			String inputStr = null;

			// readLine drops line breaks, so a body spread over several lines comes back joined
			// with no separators.
			while ((inputStr = streamReader.readLine()) != null) {

				responseBuilder.append(inputStr);
			}

		} finally {
			if (streamReader != null) {
				try {
					streamReader.close();
				} catch (IOException ioe) {
					Utils.printError(ioe.getMessage());
				}
			}

		}

		return responseBuilder.toString();
	}

	
}
