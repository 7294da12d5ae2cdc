package calrono.infrastructure.web;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter that redirects to the root page all the requests whose platform
 * interface is not logged in. It takes an optional filter init
 * parameter "exceptions" to which list of pages we don't want to enforce
 * authentication. The value is a string that has the servlet paths separated
 * by a dot.
 */
public class AuthenticationFilter implements Filter {

	private Set<String> exceptions = new HashSet<String>();

	@Override
	public void destroy() {
		exceptions.clear();
		exceptions = null;
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain fc) throws IOException, ServletException {

		String servletPath = ((HttpServletRequest) req).getServletPath();

		// Listed servlet paths skip the login check entirely.
		if (exceptions.contains(servletPath)) {
			fc.doFilter(req, resp);
			return;
		}
		// Relies on PlatformConnectionFilter having set this attribute earlier in the chain.
		// Without it, pi is null and this throws.
		PlatformInterface pi = (PlatformInterface) req
				.getAttribute("platform_interface");
		if (pi.isLoggedIn()) {
			fc.doFilter(req, resp);
		} else {
			((HttpServletResponse) resp).sendRedirect("/");
		}
	}

	@Override
	public void init(FilterConfig filterConfiguration) throws ServletException {
		if (filterConfiguration != null) {
			String exceptionsParameterValue = filterConfiguration
					.getInitParameter("exceptions");
			if (exceptionsParameterValue != null) {
				// The split is on literal dots, so a value like "/login./about" yields the two
				// paths "/login" and "/about". Paths themselves cannot contain dots.
				for (String exception : exceptionsParameterValue.split("\\.")) {
					exceptions.add(exception);
				}
			}
		}
	}

}
