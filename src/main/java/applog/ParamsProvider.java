/*
 * Supplies a map of string parameters; registered through AppLog.setParamsProvider.
 */
package applog;

import java.util.Map;

public interface ParamsProvider {

    Map<String, String> getParams();
}
