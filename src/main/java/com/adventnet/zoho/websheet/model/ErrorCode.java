package com.adventnet.zoho.websheet.model;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class ErrorCode
{
    private static final Logger LOGGER = Logger.getLogger(ErrorCode.class.getName());

	/**
	 * returns true if the specified error code is a public String constant of this class
	 * @param key
	 * @return
	 */
	public static boolean isDefined(String key)
    {
		// A null key is never defined; every other key is compared against the value of each
		// public field, so non-String and non-constant fields are skipped.
		if (key != null)
        {
			Object o;
			Field[] fields = ErrorCode.class.getFields();
			for (int i = 0; i < fields.length; i++)
            {
				try
                {
					// The receiver argument is ignored for static fields, so static constants read
					// without an instance.
					o = fields[i].get(ErrorCode.class);
					if (o instanceof String && key.equals(o))
                    {
						return true;
					}
				}
                catch (IllegalArgumentException e)
                {
					LOGGER.log(Level.WARNING, null, e);
				}
                catch (IllegalAccessException e)
                {
					LOGGER.log(Level.WARNING, null, e);
				}
			}
		}
		return false;
	}

	/**
	 * Returns error message.
	 *
     * @param key the key of the resource containing the error message
	 * @param msg The error message string
	 * @param msgType the <code>MsgType</code> in which the error should be given
	 * @param disptype the <code>DisplayType</code> in which the error should be displayed
	 * @param params The parameters to be included in the message string
	 * @return The error message along with the additional details that are used by the client
	 */
	public static JSONObject getErrorMessage(String key, String msg, MsgType msgType, DisplayType disptype, Object... params) {
		JSONObject obj = new JSONObject();

		obj.put("a", 199);
		obj.put("mt", msgType.toString());
		obj.put("dt", disptype.toString());
		obj.put("DU", true);

		// RENDER FILE if error is "Document could not be parsed."
		if("Error.Document.Parse".equals(key))
        {
			obj.put("df", true);
		}
        // RENDER SESSION if the public collaborators limit is exceeded
        else if("Public.Collaborators.Limit.Exceeded".equals(key))
        {
            obj.put("ss", true);
        }

		// With no message and an unknown key, the client gets the generic internal server key
		// instead of the unknown one.
		if (msg == null && !isDefined(key))
        {
			key = "Error.Internal.Server";
		}
		
		// Parameters are appended to the key, each after a '#', so the client receives one string;
		// e.g. key "K" with params 3 and "x" becomes "K#3#x".
		if (params != null)
        {
			for(int i=0, len=params.length; i<len; i++)
            {
				key += "#" + params[i];
			}
		}

		obj.put("mk", key);
		return obj;
	}

	public static enum MsgType
    {
		ERROR,
		STOP,
	    WARNING,
	    INFORMATION
	}

	public static enum DisplayType
    {
		BANNER,
	    DIALOG,
	    DIALOG_RETRY_CANCEL,
	    DIALOG_YES_NO_CANCEL,
	    DIALOG_OK_CANCEL,
	    DIALOG_YES_NO
	}
}
