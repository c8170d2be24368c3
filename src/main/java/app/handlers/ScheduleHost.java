package app.handlers;

/** The activity that hosts a PoeScheduleAdapter; the row listeners cast it back to PoESchedulingActivity. */
public interface ScheduleHost {
}
