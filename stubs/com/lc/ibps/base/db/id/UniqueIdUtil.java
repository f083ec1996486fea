// Stand-in for the host platform's UniqueIdUtil: only what the register module calls.
package com.lc.ibps.base.db.id;

import java.util.UUID;

public class UniqueIdUtil {

	public static String getId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
