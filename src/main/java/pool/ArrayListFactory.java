/*
 * Factory for FactoryPools that creates a new, empty ArrayList on each call.
 */
package pool;

import java.util.ArrayList;

public class ArrayListFactory implements FactoryPools.Factory {

	@Override
	public Object create() {
		return new ArrayList();
	}

}
