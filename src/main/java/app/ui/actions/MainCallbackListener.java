package app.ui.actions;

import c.b.b.b.g.a.Lh;

import dev.valvira.mobskins.activity.MainActivity;

/**
 * Only the reward and G callbacks act. Errors and the other events are ignored.
 */
public class MainCallbackListener implements c.b.b.b.a.i.c_2 {
    public final MainActivity activity;

    public MainCallbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Lh rewardItem) {
        // A granted reward posts ToggleEvent(true) on the event bus.
        j.a.a.d_2.a().a(new ToggleEvent(true));
    }

    @Override
    public void a(int errorCode) {}

    @Override public void A() {}
    @Override public void H() {}
    @Override public void L() {}
    @Override public void n() {}
    @Override public void o() {}

    @Override
    public void G() {
        // Reloads the rewarded ad before posting RefreshEvent.
        MainActivity.reloadRewarded(this.activity);
        j.a.a.d_2.a().a(new RefreshEvent());
    }
}
