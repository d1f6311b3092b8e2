package app.ui2;

import java.util.HashMap;

// Plain data holder: three strings and a map.
public final class ResponseData {
    public String title;
    public String code;
    public String message;
    public HashMap options;
}
