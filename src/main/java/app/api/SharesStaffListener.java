package app.api;

public interface SharesStaffListener {
}
