/*
 * Event posted on the default EventBus by RewardedAdListener, with true, when a reward is earned.
 */
package app.ui.actions;

public class ToggleEvent {
    public ToggleEvent(boolean visible) {}
}
