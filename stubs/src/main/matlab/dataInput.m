function varargout = dataInput(varargin)
% Stand-in for the compiled dataInput function, whose code is not in this
% project: returns its inputs as its outputs and, asked for none, displays
% each input.
if nargout == 0
  for k = 1:nargin
    disp(varargin{k});
  end
end
varargout = varargin(1:nargout);
end
