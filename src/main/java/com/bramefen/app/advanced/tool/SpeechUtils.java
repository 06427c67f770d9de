/*
 * Declares SpeechUtils with no fields or methods.
 */
package com.bramefen.app.advanced.tool;

public class SpeechUtils {

}
