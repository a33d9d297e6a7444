package app.reader.setting;

public class ReaderSettings {
}
