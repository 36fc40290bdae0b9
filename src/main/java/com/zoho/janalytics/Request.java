package com.zoho.janalytics;

/**
 * A body part the network stacks can send: JSON text (JSONRequest), a text file (FileRequest) or
 * an image (ImageRequest).
 */
public interface Request {
}
