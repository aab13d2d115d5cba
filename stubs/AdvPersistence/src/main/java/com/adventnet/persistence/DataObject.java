// Stand-in for the service host's data object, which the host hands to Service.create.
package com.adventnet.persistence;

public interface DataObject {
}
