package com.bosch.ptmt.cloudconnectionhandler.persistentlayer;

/**
 * Common base of the file storage layers that keep widget content (such as note HTML) on disk.
 * It holds no state; each layer does its own reading and writing.
 */
public abstract class AbstractStorageController {
}
