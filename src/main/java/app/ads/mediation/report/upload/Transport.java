package app.ads.mediation.report.upload;

import java.util.List;

import app.ads.report.ReportOptions;

/**
 * Sends one batch of stored events and says how it went (sent, status, message, worth a retry).
 */
public interface Transport<T> {
    ReportOptions upload(List<T> records);
}
