/*
 * Keeps a list of variable-binding solutions, each a map from variable name to value with the
 * empty-string key holding the solution's id, and narrows or extends them one triple pattern at a
 * time. evaluate matches a pattern against the agent's contexts and beliefs and replaces the
 * solution list with the surviving and extended solutions. getSolutions then groups, orders and
 * slices that list for output and fills in unbound variables. definedVars, forRemove and
 * solutionIndices are shared between calls, so ids and removal links build up across successive
 * evaluate calls on the same manager.
 */
package calrono.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import calrono.util.SetOperation;

public class VariablesBindingManager {

	/**
	 * Current solutions; evaluate swaps in a new list, and getSolutions with a group-count
	 * variable writes into these maps directly.
	 */
	List<HashMap<String,String>> solutions = new ArrayList<HashMap<String,String>>();
	/**
	 * Every variable name bound by some solution or pattern so far, never including the "" id key.
	 */
	HashSet<String> definedVars = new HashSet<String>();
	/**
	 * Per solution id, the (context, statement id) links that matched it in remove mode;
	 * getForRemove merges all of them.
	 */
	HashMap<String,HashSet<LinkInfo>> forRemove = new HashMap<String,HashSet<LinkInfo>>();
	/**
	 * Per parent solution id, the last child number handed out, so ids stay unique across calls,
	 * e.g. ".0" gives ".0.1", then ".0.2".
	 */
	HashMap<String,Integer> solutionIndices = new HashMap<String,Integer>();

	/**
	 * Copies each given map into a new map, so later puts do not reach the caller's maps (the
	 * values themselves are shared), and collects all keys except the "" id as defined variables.
	 */
	public VariablesBindingManager(List<HashMap<String,String>> vec) {
		if (vec!=null) {
			Iterator<HashMap<String,String>> it=vec.iterator();
			while (it.hasNext()) { 
				HashMap<String,String> b=it.next(); 
				solutions.add(new HashMap(b));
				definedVars.addAll(b.keySet());
				definedVars.remove("");
			}
		}
	}

	public VariablesBindingManager() {
		this(null);
	}

	/**
	 * Sorts the caller's list in place and removes from the highest index down, so earlier indices
	 * still point at the right solutions; each removed solution's links are dropped by its id.
	 */
	void removeSolutions(List<Integer> vec) {
		Collections.sort(vec);
		for (int i=vec.size()-1;i>=0;i--) {
			int ind=vec.get(i);
			forRemove.remove(solutions.get(ind).get(""));
			solutions.remove(ind);
		}
	}

	int getNumberOfSolutions() {
		return solutions.size();
	}

	/**
	 * An index out of range yields a new empty map instead of an exception.
	 */
	HashMap<String,String> getSolution(int index) {
		if (index>-1 && index<solutions.size()) return solutions.get(index);
		else return new HashMap<String,String>();
	}

	/**
	 * Fills every defined variable missing from a solution with the unbound marker; a solution
	 * holding one more entry than definedVars (the id) is taken as already complete.
	 */
	private void fix(List<HashMap<String,String>> vec) {
		Iterator<HashMap<String,String>> it=vec.iterator();
		while (it.hasNext()) {
			HashMap<String,String> solution=it.next();
			if (solution.size()==definedVars.size()+1) continue; //all variables are bound
			Iterator<String> var_it=definedVars.iterator();
			while (var_it.hasNext()) {
				String var=var_it.next();
				if (solution.get(var)==null) solution.put(var,"{@$unbound$@}");
			}
		}
	}

	/**
	 * No ordering, no limit, no offset and no group count.
	 */
	List<HashMap<String,String>> getSolutions(List<String> forAll) {
		return getSolutions(forAll, new ArrayList<String>(), new ArrayList<String>(), -1, 0, null); 
	}

	List<HashMap<String,String>> getSolutions(List<String> forAll, String groupCountVar) {
		return getSolutions(forAll, new ArrayList<String>(), new ArrayList<String>(), -1, 0, groupCountVar);
	}

	List<HashMap<String,String>> getSolutions(List<String> forAll, List<String> forSome, List<String> orderBy) {
		return getSolutions(forAll, forSome, orderBy, -1, 0, null);
	}

	/**
	 * With solutions and at least one grouping variable, keeps one solution per distinct forAll
	 * value combination; otherwise returns a single row. A limit of -1 means no limit.
	 */
	List<HashMap<String,String>> getSolutions(List<String> forAll, List<String> forSome, List<String> orderBy, int limit, int offset, String groupCountVar) {
		if (getNumberOfSolutions()!=0 && (forAll.size()!=0 || forSome.size()!=0)) {
			List<List<String>> vvv=new ArrayList<List<String>>();
			// Gives each forSome variable a random ranking of its distinct values, used below to
			// choose which duplicate of a group survives.
			if (forSome.size()>0) {
				for (int j=0;j<forSome.size();j++) {
					List<String> values= new ArrayList<String>();
					HashSet<String> hashvalues= new HashSet<String>();
					String var=forSome.get(j);
					Iterator<HashMap<String,String>> it=solutions.iterator();
					while (it.hasNext()) {
						String value=it.next().get(var);
						if (!hashvalues.contains(value)) {
							values.add(value);
							hashvalues.add(value);
						}
					}
					List<String> randomized=new ArrayList<String>();
					int num=values.size();
					// Picks a random remaining index each round and moves that value to the end of
					// the ranking, e.g. values [a,b,c] may come out as [c,a,b].
					for (int k=num;k>0;k--) {
						int ind = (int)Math.round(Math.random()*(k-1));
						randomized.add(values.get(ind));
						values.remove(ind);
					}
					vvv.add(randomized);
				}
			}
			HashMap<HashMap<String,String>,HashMap<String,String>> result =new HashMap<HashMap<String,String>,HashMap<String,String>>();
			HashMap<HashMap<String,String>,Integer> groupCount=null;
			if (groupCountVar!=null) groupCount=new HashMap<HashMap<String,String>,Integer>();
			Iterator<HashMap<String,String>> it=solutions.iterator();
			while (it.hasNext()) {
				HashMap<String,String> solution=it.next();
				boolean add=true;
				// Group key: the forAll variables with this solution's values, null when unbound;
				// two keys are equal when all their entries are equal.
				HashMap<String,String> keyMap= new HashMap<String,String>();
				for (int i=0;i<forAll.size();i++) {
					String var=forAll.get(i);
					keyMap.put(var, solution.get(var) );
				}
				HashMap<String,String> res=result.get(keyMap);
				if (res!=null) {
					if (groupCountVar!=null) {
						// Counts every solution in the group, including ones later dropped in
						// favour of a better-ranked duplicate.
						int cnt=groupCount.get(keyMap)+1;
						groupCount.put(keyMap, cnt);
					}
					boolean change=true;
					int sumdiff=0;
					// Adds up how much earlier this solution's forSome values sit in the random
					// rankings than the stored one's; a positive total replaces the stored
					// solution, e.g. stored rank 3 versus new rank 1 gives 2. Stops at the first
					// forSome variable that is unbound on either side.
					for (int k=0;k<forSome.size();k++) {
						String var=forSome.get(k);
						String this_value=solution.get(var);
						String exist_value=res.get(var);
						if (exist_value==null) {
							break;
						}
						if (this_value==null) {
							change=false;
							break;
						}
						sumdiff+=vvv.get(k).indexOf(exist_value)-vvv.get(k).indexOf(this_value);
					}
					if (sumdiff<=0) add=false;
					else result.remove(keyMap);
				}
				else if (groupCountVar!=null) groupCount.put(keyMap, 1);
				if (add) result.put(keyMap, solution);
			}
			// Writes the group size as a string into every solution, not only the kept ones, and
			// defines the count variable so fix treats it as bound.
			if (groupCountVar!=null) {
				Iterator<HashMap<String,String>> itt=solutions.iterator();
				while (itt.hasNext()) {
					HashMap<String,String> solution=itt.next();
					HashMap<String,String> keyMap= new HashMap<String,String>();
					for (int i=0;i<forAll.size();i++) {
						String var=forAll.get(i);
						keyMap.put(var, solution.get(var) );
					}
					String s=String.valueOf(groupCount.get(keyMap));
					solution.put(groupCountVar, s);
				}
				definedVars.add(groupCountVar);
			}
			List<HashMap<String,String>> res_vec=new ArrayList<HashMap<String,String>>(result.values());
			// Ordering and slicing happen after grouping, so limit and offset count groups.
			res_vec=rearrangeSolutions(res_vec,orderBy,limit,offset);
			fix(res_vec);
			return res_vec;
		} else {
			List<HashMap<String,String>> res=new ArrayList<HashMap<String,String>>();
			// With no solutions, returns one empty row; with solutions but no grouping, returns
			// only the first solution, after ordering and offset when those are given.
			if (getNumberOfSolutions()==0) res.add(new HashMap<String,String>());
			else if (orderBy.size()>0 || offset>0) {
				List<HashMap<String,String>> temp=new ArrayList<HashMap<String,String>> (solutions);
				temp=rearrangeSolutions(temp,orderBy,limit,offset);
				if (temp.size()>0) res.add(temp.get(0));
			} else res.add(getSolution(0));
			fix(res);
			return res;
		}
	}

	/**
	 * Orders solutions by the orderBy variables in turn; the first variable that differs decides.
	 */
	private static class SolutionComparator implements Comparator<HashMap<String,String>> {

		List<String> orderBy;
		int[] direction;

		public SolutionComparator(List<String> orderBy) {
			this.orderBy=orderBy;
			this.direction=new int[orderBy.size()];
			for (int i=0; i<orderBy.size(); i++) {
				String var=orderBy.get(i);
				// A leading space marks descending order; the space is stripped from the caller's
				// list itself, so that list no longer carries the marker afterwards.
				if (var.startsWith(" ")) {
					direction[i]=-1;
					orderBy.set(i, var.substring(1));
				} else direction[i]=1;
			}
		}

		@Override
		public int compare(HashMap<String,String> o1, HashMap<String,String> o2) {
			for (int i=0; i<orderBy.size(); i++) {
				String var=orderBy.get(i);
				String v1=o1.get(var);
				String v2=o2.get(var);
				// An unbound variable compares as the marker that fix puts in later.
				if (v1==null) v1="{@$unbound$@}";
				if (v2==null) v2="{@$unbound$@}";
				// Compares numerically when both values parse as doubles, so "9" sorts before
				// "10"; if either fails to parse, plain string comparison is used, under which
				// "10" sorts before "9".
				try {
					Double d1=new Double(v1);
					Double d2=new Double(v2);
					int r=direction[i]*d1.compareTo(d2);
					if (r!=0) return r;
				} catch (NumberFormatException ex) {
					int r=direction[i]*v1.compareTo(v2);
					if (r!=0) return r;
				}
			}
			return 0;
		}

	}

	/**
	 * Sorts the given list in place, then keeps positions offset to offset+limit-1; e.g. ten
	 * solutions with offset 3 and limit 4 keep positions 3 to 6.
	 */
	List<HashMap<String,String>> rearrangeSolutions(List<HashMap<String,String>> res_vec, List<String> orderBy, int limit, int offset ) {
		if (orderBy.size()>0) {
			SolutionComparator c=new SolutionComparator(orderBy);
			Collections.sort(res_vec, c);
		}
		if (offset!=0 || (limit!=-1 && limit<res_vec.size())) {
			if (limit==-1) limit=res_vec.size();
			List<HashMap<String,String>> temp_vec=new ArrayList<HashMap<String,String>>();
			for (int i=offset;i<offset+limit && i<res_vec.size();i++) temp_vec.add(res_vec.get(i));
			res_vec=temp_vec;
		}
		return res_vec;
	}

	/**
	 * With no current solutions, one empty solution is matched instead, so a first pattern seeds
	 * the list. Returns true if any solution survived or was produced.
	 */
	boolean evaluate(SemanticStatement st1, String contextID, CalronoAgent myAgent, boolean removeMode, List<String> id_vars) { //replaces solutions with the ones matching st1
		List<HashMap<String,String>> newSolutions = new ArrayList<HashMap<String,String>>();
		boolean any=false;
		Iterator<HashMap<String,String>> it;
		if (solutions.size()>0) it = solutions.iterator();
		else {
			List<HashMap<String,String>> tv = new ArrayList<HashMap<String,String>>(); 
			tv.add(new HashMap<String,String>());
			it = tv.iterator();
		}
		while (it.hasNext()) {
			HashMap<String,String> solution = it.next();
			String solutionID = solution.get("");
			if (solutionID == null) {
				solutionID = "";
			}
			boolean survive = false;
			boolean extended = false;
			List<HashMap<String,String>> newSubSolutions  = null; 
			HashMap<String,String> index_newSubSolutions =  null;
			// Works on a copy so the bindings of one solution do not leak into the pattern used
			// for the next.
			SemanticStatement st1_copy=new SemanticStatement(st1);
			boolean[] changed=st1_copy.bindVars(solution);
			boolean subject_changed=changed[0];
			boolean predicate_changed=changed[1];
			boolean object_changed=changed[2];
			// A position still holding a defined variable means this solution left it unbound, so
			// the solution is dropped with its links.
			if (st1_copy.hasVariables()) {
				if (!subject_changed) {
					String var=st1_copy.getSubjectVariableName();
					if (var!=null && definedVars.contains(var)) { if (removeMode) forRemove.remove(solutionID); continue; }
				}
				if (!predicate_changed) {
					String var=st1_copy.getPredicateVariableName();
					if (var!=null && definedVars.contains(var)) { if (removeMode) forRemove.remove(solutionID); continue; }
				}
				if (!object_changed) {
					String var=st1_copy.getObjectVariableName();
					if (var!=null && definedVars.contains(var)) { if (removeMode) forRemove.remove(solutionID); continue; }
				}
			}
			// Reification patterns: an "_S" subject names a stored statement, whose part is either
			// checked against a constant object or bound to the object variable; a variable
			// subject instead becomes an id variable and the pattern is rewritten to match any
			// statement with that part.
			if (st1_copy.predicate.equals("<http://www.w3.org/1999/02/22-rdf-syntax-ns#subject>")) {
				if (st1_copy.subject.startsWith("_S")) {
					if (!st1_copy.object.startsWith("?")) {
						if (myAgent.beliefs.get(st1_copy.subject).subject.equals(st1_copy.object)) {
							newSolutions.add(solution);
							any=true;
						} else if (removeMode) forRemove.remove(solutionID);
						continue;
					} else {
						solution.put(st1_copy.object.substring(1), myAgent.beliefs.get(st1_copy.subject).subject);
						newSolutions.add(solution);
						any=true;
						continue;
					}
				} else if (st1_copy.subject.startsWith("?")) {
					id_vars.add(st1_copy.subject.substring(1));
					st1_copy=new SemanticStatement(st1_copy.object,"*","*");
				}
			} else if (st1_copy.predicate.equals("<http://www.w3.org/1999/02/22-rdf-syntax-ns#predicate>")) {
				if (st1_copy.subject.startsWith("_S")) {
					if (!st1_copy.object.startsWith("?")) {
						if (myAgent.beliefs.get(st1_copy.subject).predicate.equals(st1_copy.object)) {
							newSolutions.add(solution);
							any=true;
						} else if (removeMode) forRemove.remove(solutionID);
						continue;
					} else {
						solution.put(st1_copy.object.substring(1), myAgent.beliefs.get(st1_copy.subject).predicate);
						newSolutions.add(solution);
						any=true;
						continue;
					}
				} else if (st1_copy.subject.startsWith("?")) {
					id_vars.add(st1_copy.subject.substring(1));
					st1_copy=new SemanticStatement("*",st1_copy.object,"*");
				}
			} else if (st1_copy.predicate.equals("<http://www.w3.org/1999/02/22-rdf-syntax-ns#object>")) {
				if (st1_copy.subject.startsWith("_S")) {
					if (!st1_copy.object.startsWith("?")) {
						if (myAgent.beliefs.get(st1_copy.subject).object.equals(st1_copy.object)) {
							newSolutions.add(solution);
							any=true;
						} else if (removeMode) forRemove.remove(solutionID);
						continue;
					} else {
						solution.put(st1_copy.object.substring(1), myAgent.beliefs.get(st1_copy.subject).object);
						newSolutions.add(solution);
						any=true;
						continue;
					}
				} else if (st1_copy.subject.startsWith("?")) {
					id_vars.add(st1_copy.subject.substring(1));
					st1_copy=new SemanticStatement("*","*",st1_copy.object);
				}
			} else if (st1.predicate.equals("<http://www.calrono.jyu.fi/sapl#is>") && st1.object.equals("<http://www.calrono.jyu.fi/sapl#true>") ) {
				if (st1_copy.isSubjectContext() || st1_copy.subject.startsWith("_S")) {
					List<HashMap<String,String>> vec=new ArrayList<HashMap<String,String>>();
					vec.add(solution);
					VariablesBindingManager temp_manager=new VariablesBindingManager(vec);
					if (myAgent.live.evaluate(st1_copy.subject, contextID, temp_manager, removeMode, id_vars)) {
						any=true;
						newSolutions.addAll(temp_manager.solutions);
					} else if (removeMode) forRemove.remove(solutionID);
					continue;
				} else if (st1_copy.subject.startsWith("?")) {
					id_vars.add(st1_copy.subject.substring(1));
					st1_copy=new SemanticStatement("*","*","*");
				}
			}
			// A context given as "?name" is read from the solution; an unbound context aborts the
			// whole evaluation and clears all solutions and links.
			String bindContextID=null;
			if (contextID.length()>1 && contextID.startsWith("?")) {
				String value=solution.get(contextID.substring(1));
				if (value!=null) {
					bindContextID=value;
				}
			} else {
				bindContextID=contextID;
			}
			if (bindContextID==null) {
				myAgent.print("Error: Wrong query: unbound yet context "+contextID);
				forRemove.clear();
				solutions.clear();
				return false;
			}
			ContextContainer context=myAgent.contexts.get(bindContextID);
			if (context==null) {
				if (removeMode) forRemove.remove(solutionID);
				continue;
			}
			List<String> members=null;
			boolean indexFiltered=true;
			// A fully wildcard pattern takes every member; otherwise candidates are the
			// intersection of the subject, predicate and object index sets, and a missing index
			// entry leaves no candidates.
			if (st1_copy.isSubjectAny() && st1_copy.isPredicateAny() && st1_copy.isObjectAny()) members=context.members;
			else {
				members= new ArrayList<String>();
				boolean ok=true;
				HashSet<String> sub_set=null;
				HashSet<String> pred_set=null;
				HashSet<String> ob_set=null;
				if (!st1_copy.isSubjectAny()) {
					sub_set=context.index_sub.get(st1_copy.subject);
					if (sub_set==null) ok=false;
				}
				if (ok && !st1_copy.isPredicateAny()) {
					pred_set=context.index_pred.get(st1_copy.predicate);
					if (pred_set==null) ok=false;
				}
				if (ok && !st1_copy.isObjectAny()) {
					ob_set=context.index_ob.get(st1_copy.object);
					if (ob_set==null) ok=false;
				}
				if (ok) {
					if (sub_set!=null && pred_set==null && ob_set==null) members=new ArrayList<String>(sub_set);
					else if (sub_set==null && pred_set!=null && ob_set==null) members=new ArrayList<String>(pred_set);
					else if (sub_set==null && pred_set==null && ob_set!=null) members=new ArrayList<String>(ob_set);
					else if (ob_set!=null) {
						Set<String> result=SetOperation.intersect3Sets(ob_set, pred_set, sub_set);  
						if (result.size()>0) members=new ArrayList<String>(result);
					} else {
						Set<String> result=SetOperation.intersect3Sets(sub_set, pred_set, null);
						if (result.size()>0) members=new ArrayList<String>(result);
					}
				}
			}
			// Members up to basicCount come from the index and need no further test; statements
			// containing variables are appended after them and must pass equalsUniversal.
			int basicCount=members.size();
			if (context.statementsWithVariables!=null) {
				for (int i=0;i<context.statementsWithVariables.size();i++) {
					String st_id=context.statementsWithVariables.get(i);
					if (!members.contains(st_id)) members.add(st_id);
				}
			}
			
			for (int iStat=0;iStat<members.size();iStat++) {
				String id=members.get(iStat);
				
				SemanticStatement st2=myAgent.beliefs.get(id);
				// A member id with no stored belief is reported by printing the pattern and then
				// skipped.
				if (st2==null) { myAgent.print(st1_copy); continue; }
				if (indexFiltered && iStat<basicCount || st1_copy.equalsUniversal(st2)) {
					boolean ok=true;
					HashMap<String,String> new_solution=new HashMap<String,String>(solution);
					String svar="";
					String pvar="";
					String ovar="";
					if (st1_copy.hasVariables()) {
						if (!subject_changed) {
							svar=st1_copy.getSubjectVariableName();
							if (svar!=null) {
								// Variables named with "_C" only bind to context values; a
								// variable already bound to a different value rejects this
								// statement.
								if (svar.startsWith("_C") && !st2.subject.startsWith("_C")) {
									ok=false; continue;
								} else {
									String old=new_solution.put(svar, st2.subject);
									if (old!=null && !old.equals(st2.subject)) {
										ok=false; continue;
									}
								}
							}
						}
						if (!predicate_changed) {
							pvar=st1_copy.getPredicateVariableName();
							if (pvar!=null) {
								String old=new_solution.put(pvar, st2.predicate);
								if (old!=null && !old.equals(st2.predicate)) {
									ok=false; continue;
								}
							}
						}
						if (!object_changed) {
							ovar=st1_copy.getObjectVariableName();
							if (ovar!=null) {
								if (ovar.startsWith("_C") && !st2.isObjectContext()) {
									ok=false; continue;
								} else {
									String old=new_solution.put(ovar, st2.object);
									if (old!=null && !old.equals(st2.object)) {
										ok=false; continue;
									}
								}
							}
						}
					}
					if (ok) {
						// Each id variable must either be unbound, and is then set to this
						// statement's id, or already equal it.
						if (id_vars!=null && id_vars.size()>0) {
							for (int i=0;i<id_vars.size();i++) {
								String id_var=id_vars.get(i);
								String old=new_solution.get(id_var);
								if (old!=null) {
									if (!old.equals(id)) { ok=false; break; }
								} else {
									new_solution.put(id_var, id);
								}
							}
						}
						if (ok) {
							String sol_id=solutionID;
							// Bindings are deduplicated by their text form, so several matching
							// statements that bind the same values share one child solution and
							// one new id.
							if (new_solution.size()>0) {
								if (newSubSolutions==null) {
									newSubSolutions=new ArrayList<HashMap<String,String>>();
									index_newSubSolutions=new HashMap<String,String>();
								}
								new_solution.remove("");
								String tempid=index_newSubSolutions.get(new_solution.toString());
								if (tempid==null) {
									Integer ind=solutionIndices.get(solutionID);
									if (ind==null) ind=1; else ind++;
									solutionIndices.put(solutionID , ind);
									sol_id = solutionID+"."+ind.toString();
									index_newSubSolutions.put(new_solution.toString(),sol_id);
									new_solution.put("",sol_id);
									newSubSolutions.add(new_solution);
									extended=true;
								} else {
									sol_id=tempid;
								}
							}
							survive=true;
							any=true;
							// Records the matched statement under the child's id, first copying
							// the parent's links so the child carries the whole chain; skipped
							// when exactly one of subject and object is a "?_C" variable.
							if (removeMode && !(st1.subject.startsWith("?_C") ^ st1.object.startsWith("?_C"))) {
								if (!solutionID.equals(sol_id) && forRemove.get(sol_id)==null) {
									
									HashSet<LinkInfo> t = forRemove.get(solutionID);
									if (t!=null) forRemove.put(sol_id, new HashSet<LinkInfo>(t));
								}
								HashSet<LinkInfo> temp=forRemove.get(sol_id);
								if (temp!=null) {
									temp.add(new LinkInfo (bindContextID, id));
								} else {
									temp = new HashSet<LinkInfo>();
									temp.add(new LinkInfo (bindContextID, id));
									forRemove.put(sol_id, temp);
								}
							}
						}
					}
				}
			}
			if (newSubSolutions!=null) {
				newSolutions.addAll(newSubSolutions);
			}
			// A parent that matched nothing, or that was replaced by children, loses its own
			// links, which now live only under the child ids.
			if (removeMode && (!survive || extended)) {
				forRemove.remove(solutionID);
			}
		}
		// Variables of the pattern become defined even if nothing matched, so later patterns drop
		// solutions that leave them unbound.
		if (st1.hasVariables()) {
			String var=st1.getSubjectVariableName();
			if (var!=null) definedVars.add(var);
			var=st1.getPredicateVariableName();
			if (var!=null) definedVars.add(var);
			var=st1.getObjectVariableName();
			if (var!=null) definedVars.add(var);
		}
		solutions=newSolutions;
		return any;
	}

	/**
	 * Only seeds a list that is empty, with the root id ".0" from which child ids are derived.
	 */
	void addEmptySolution() {
		if (getNumberOfSolutions()==0) {
			HashMap<String,String> solution=new HashMap<String,String>();
			solution.put("","."+0);
			solutions.add(solution);
		}
	}

	/**
	 * Union of the links of all solutions, i.e. the statements matched along every surviving path.
	 */
	HashSet<LinkInfo> getForRemove() {
		HashSet<LinkInfo> result=new HashSet<LinkInfo>();
		Iterator<HashSet<LinkInfo>> it=forRemove.values().iterator();
		while (it.hasNext()) result.addAll(it.next());
		return result;
	}

	@Override
	public String toString() {
		return solutions.toString();
	}

}
