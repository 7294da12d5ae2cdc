package calrono.infrastructure.web;

/**
 * The content of a message from an agent; may be null.
 */
public class MessageContent {

	private final String content;

	public MessageContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns null when the content is null, which most toString callers do not expect.
	 */
	@Override
	public String toString() {
		return content;
	}
}
