package calrono.core;

/**
 * Where a statement stands: the context that holds it and its statement ID.
 */
public class LinkInfo {

	public final String contextID;
	public final String statementID;

	public LinkInfo(String contextID, String statementID) {
		this.contextID = contextID;
		this.statementID = statementID;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LinkInfo)) return false;
		LinkInfo other = (LinkInfo) obj;
		// Equal when both IDs are equal; hashCode combines the same two fields.
		return contextID.equals(other.contextID) && statementID.equals(other.statementID);
	}

	@Override
	public int hashCode() {
		return contextID.hashCode() * 31 + statementID.hashCode();
	}
}
