/*
 * Answers GET by taking the platform interface from a request attribute, running a synchronous
 * hello action on the user's worker agent and printing the reply as the response body; when no
 * worker is found it answers 404 instead.
 */
package calrono.infrastructure.web;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.Resource;

/**
 * Test web application servlet: asks the worker agent of the platform interface for ex:hello and
 * writes its reply.
 */
public class WorkerServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		PlatformInterface platform = (PlatformInterface) request.getAttribute(PlatformInterface.PLATFORM_INTERFACE_KEY);
		try {
			response.getWriter().print(platform.getWorkerAgent().syncAction(Resource.createUncheckedResource("<http://ex.org/#hello>"), new ActionArgumentContainer()));
		} catch (NoSuchWorkerException e) {
			// WebTest expects this 404 for a request that carries no login ticket.
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}
}
