/*
 * Event with no fields, posted on EventBus when a rewarded ad closes and also passed to
 * openEditor.
 */
package app.ui.actions;

public class RefreshEvent { }
