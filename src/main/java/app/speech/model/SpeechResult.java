/*
 * Empty class with no fields or methods, so carries no data.
 */
package app.speech.model;

public class SpeechResult {
}
